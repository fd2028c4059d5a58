/*
 * The user is registered and waits until the Spins game is full. The server then names the
 * table and the starting chips (or, after a lost connection, they are known already): the state
 * asks for the user's seat there, and once seated the entry is joined. A refused seat closes the
 * entry.
 */
package com.zenrino.poker.sngjp.manager;

import com.zenrino.pgbackend.impl.BaseMessagesHandler;
import com.zenrino.pgbackend.impl.MessageHandlerTag;
import com.zenrino.poker.common.proposals.state.TableActionIdleStatusMessageState;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;

import messages.RequestJoinTable;
import messages.ResponseJoinTable;
import messages.SNGJPTableAssigned;

class SngJpGameJoiningTableState extends SngJpGameTableEntry.State {

    final int registrationId;
    int tableId;
    long chips;
    private final BaseMessagesHandler joinHandler;

    SngJpGameJoiningTableState(SngJpGameTableEntry gameEntry, int registrationId) {
        // A table id of -1 means the table is not known yet, so onEnter waits for the server to
        // assign one; the chips stay 0 until then.
        this(gameEntry, registrationId, -1, 0);
    }

    SngJpGameJoiningTableState(SngJpGameTableEntry gameEntry, int registrationId, int tableId, long chips) {
        super(gameEntry);
        this.registrationId = registrationId;
        this.tableId = tableId;
        this.chips = chips;
        // The handler is built over the entry's composite handler, and onLeave removes it from
        // there. Both messages are taken under grandLock, so they never run alongside other state
        // changes of the entry.
        joinHandler = new BaseMessagesHandler(gameEntry.compositeHandler) {
            @MessageHandlerTag
            public void onSNGJPTableAssigned(SNGJPTableAssigned message) {
                synchronized (grandLock) {
                    onTableAssigned(message);
                }
            }

            @MessageHandlerTag
            public void onResponseJoinTable(ResponseJoinTable response) {
                synchronized (grandLock) {
                    onJoinResponse(response);
                }
            }
        };
    }

    @Override
    protected void onEnter() {
        // A negative tableId means the user is only registered, so he is shown the waiting message
        // and toaster. A known table, as after a lost connection, is asked for a seat at once.
        if (tableId < 0) {
            gameEntry.onTableStatusMessageProposal.displayMessage(TableActionIdleStatusMessageState.MessageId.WAITING_FOR_PLAYERS);
            gameEntry.proposalToasterState.showToaster(ResourcesManager.getString(RR_basepokerapp.string.sng_jp_spins_you_registered));
        } else {
            requestSeat();
        }
    }

    @Override
    protected void onLeave() {
        // The composite handler may already be gone when the entry closes, hence the null check.
        if (gameEntry.compositeHandler != null) {
            gameEntry.compositeHandler.removeHandler(joinHandler);
        }
    }

    void onTableAssigned(SNGJPTableAssigned message) {
        // A late message for an older Spins instance, or one arriving after this state was left,
        // is dropped.
        if (gameEntry.getActiveState() != this || message.getSngJpInstanceId() != gameEntry.sngJpInstanceId) {
            return;
        }
        tableId = message.getTableId();
        chips = message.getChips();
        requestSeat();
    }

    private void requestSeat() {
        gameEntry.onTableStatusMessageProposal.displayMessage(TableActionIdleStatusMessageState.MessageId.JOINING);
        gameEntry.compositeHandler.send(new RequestJoinTable(tableId, chips,
                gameEntry.appContext.sessionState().serverUserProfile().getScreenName()));
    }

    void onJoinResponse(ResponseJoinTable response) {
        // The answer must be for the table this state asked about and must reach the live state; a
        // stale answer is ignored.
        if (gameEntry.getActiveState() != this || response.getTableId() != tableId) {
            return;
        }
        // A negative seat number is a refusal: the entry closes and shows the failed-to-join text.
        if (response.getSeatNo() < 0) {
            switchToState(new SngJpGameClosingState(gameEntry, null, ResourcesManager.getString(RR_basepokerapp.string.join_table_failed_to_join)));
            return;
        }
        switchToState(new SngJpGameJoinedState(gameEntry, tableId, chips));
    }
}
