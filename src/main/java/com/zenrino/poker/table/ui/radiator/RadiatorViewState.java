/*
 * Drives the table radiator strip of a screen while that screen is resumed.
 */
package com.zenrino.poker.table.ui.radiator;

import com.zenrino.ui.state.PokerActivityState;

public class RadiatorViewState {

    private final PokerActivityState owner;
    private final RadiatorTableContainerHolder.IRadiatorView view;
    private boolean resumed;

    public RadiatorViewState(PokerActivityState owner, RadiatorTableContainerHolder.IRadiatorView view) {
        this.owner = owner;
        this.view = view;
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    public boolean isResumed() {
        return resumed;
    }
}
