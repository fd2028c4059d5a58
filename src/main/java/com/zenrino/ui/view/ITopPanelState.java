/*
 * Top panel state that attaches to and detaches from a container, follows resume and pause, and
 * carries the same button, title and blur settings the container shows.
 */
package com.zenrino.ui.view;

public interface ITopPanelState {

    void attachToContainer(ITopPanelContainer container);

    void detachFromContainer();

    void onResume();

    void onPause();

    void showMenuButton(boolean isShow);

    void showBackButton(boolean isShow);

    void updateTitle(String title);

    void updateBackButtonLabel(String label);

    void updateBackgroundBlur();

}
