/*
 * Hears the money-type switcher: true when it is switched on.
 */
package com.zenrino.ui.view;

public interface ISwitcherChangeStateListener {
    void onChangeState(boolean isSubscribe);
}
