/*
 * The connection to the server is lost. The state keeps the registration, the table the user
 * was at and its starting chips (none while still waiting for players); when the connection comes back the entry
 * joins again: straight to its seat when the table is known, else waiting for the table.
 */
package com.zenrino.poker.sngjp.manager;

import com.zenrino.poker.common.proposals.state.TableActionIdleStatusMessageState;

class SngJpGameDisconnectedState extends SngJpGameTableEntry.State {

    private final int registrationId;
    private final int tableId;
    private final long chips;

    /**
     * Built while the state that lost the connection is still the active one.
     */
    SngJpGameDisconnectedState(SngJpGameTableEntry gameEntry) {
        super(gameEntry);
        registrationId = gameEntry.compositeHandler.getPeerId();
        SngJpGameTableEntry.State previous = gameEntry.getActiveState();
        if (previous instanceof SngJpGameJoinedState) {
            tableId = ((SngJpGameJoinedState) previous).tableId;
            chips = ((SngJpGameJoinedState) previous).chips;
        } else if (previous instanceof SngJpGameJoiningTableState) {
            tableId = ((SngJpGameJoiningTableState) previous).tableId;
            chips = ((SngJpGameJoiningTableState) previous).chips;
        } else {
            tableId = -1;
            chips = 0;
        }
    }

    @Override
    protected void onEnter() {
        gameEntry.onTableStatusMessageProposal.displayMessage(TableActionIdleStatusMessageState.MessageId.DISCONNECTED);
    }

    void connectionRestored() {
        switchToState(new SngJpGameJoiningTableState(gameEntry, registrationId, tableId, chips));
    }
}
