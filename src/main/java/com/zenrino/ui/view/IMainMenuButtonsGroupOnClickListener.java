/*
 * Hears presses on the buttons of a MainMenuButtonsGroup.
 */
package com.zenrino.ui.view;

public interface IMainMenuButtonsGroupOnClickListener {
    void onClickButton(IMainMenuButton button);
}
