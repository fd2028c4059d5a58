/*
 * Base top panel state that binds an ITopPanelContainer view to an activity state and forwards
 * button presses to a delegate listener. attachToContainer must run before the show and update
 * methods have any effect; each of them does nothing while no container is attached. onPause and
 * onResume are empty here so that subclasses can add to them.
 */
package com.zenrino.ui.state.view;

import com.zenrino.ui.state.PokerActivityState;
import com.zenrino.ui.view.ITopPanelContainer;
import com.zenrino.ui.view.ITopPanelEventListener;
import com.zenrino.ui.view.ITopPanelState;

public class TopPanelState implements ITopPanelState, ITopPanelEventListener {
    protected PokerActivityState ownerActivity;
    private ITopPanelEventListener listener;
    private ITopPanelContainer container;

    public TopPanelState(PokerActivityState ownerActivity, ITopPanelEventListener delegate) {
        this.ownerActivity = ownerActivity;
        listener = delegate;
    }

    public void attachToContainer(ITopPanelContainer container) {
        this.container = container;
        // Registers itself rather than the delegate, so every press passes through
        // onTopPanelButtonPressed and subclasses can handle it before it is forwarded.
        this.container.setEventListener(this);
        this.container.onAttachToActivityState(ownerActivity);
        updateTitle(ownerActivity.activityTitle());
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    /**
     * Expects a prior attach; with no container the first line throws NullPointerException.
     */
    public void detachFromContainer() {
        this.container.setEventListener(null);
        this.container = null;
    }

    @Override
    public void showMenuButton(boolean show) {
        if (container != null) {
            container.showMenuButton(show);
        }
    }

    public void showBackButton(boolean show) {
        if (container != null) {
            container.showBackButton(show);
        }
    }

    public void updateTitle(String title) {
        if (container != null) {
            container.updateTitle(title);
        }
    }

    public void updateBackgroundBlur() {
        if (container != null) {
            container.updateBackgroundBlur();
        }
    }


    public void updateBackButtonLabel(String label) {
        if (container != null) {
            container.updateBackButtonLabel(label);
        }
    }


    @Override
    public boolean onTopPanelButtonPressed(TopPanelButtonId buttonId) {
        // Gives false when no delegate was supplied; otherwise it returns the delegate's answer.
        return (listener != null && listener.onTopPanelButtonPressed(buttonId));
    }
}
