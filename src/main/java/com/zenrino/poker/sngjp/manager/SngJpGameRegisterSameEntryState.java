/*
 * Registers the user for a Spins game of the entry's card (the ultra game when the ultra card was
 * chosen) through a session handler of the entry's domain. Once the server names the instance and
 * the registration, the entry is connected to it and goes on to joining; a refusal closes the
 * entry with the reason. Used for the first game and again for "play again".
 */
package com.zenrino.poker.sngjp.manager;

import com.zenrino.pgbackend.impl.BaseMessagesHandler;
import com.zenrino.pgbackend.impl.MessageHandlerTag;
import com.zenrino.poker.common.proposals.state.TableActionIdleStatusMessageState;
import com.zenrino.poker.utils.ToolBox;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;

import messages.RequestSNGJPRegister;
import messages.ResponseSNGJPRegister;

class SngJpGameRegisterSameEntryState extends SngJpGameTableEntry.State {

    private final int cardSngJpId;
    private final BaseMessagesHandler registerHandler;

    SngJpGameRegisterSameEntryState(SngJpGameTableEntry gameEntry) {
        super(gameEntry);
        cardSngJpId = gameEntry.lobbyEntry.getUltraClicked() ? gameEntry.lobbyEntry.getUltraId() : gameEntry.lobbyEntry.getSngJpId();
        registerHandler = new BaseMessagesHandler(ToolBox.toDomain(gameEntry.lobbyEntry.getMoneyType()), 0) {
            @MessageHandlerTag
            public void onResponseSNGJPRegister(ResponseSNGJPRegister response) {
                synchronized (grandLock) {
                    onRegistered(response);
                }
            }
        };
    }

    @Override
    protected void onEnter() {
        gameEntry.onTableStatusMessageProposal.displayMessage(TableActionIdleStatusMessageState.MessageId.CONNECTING);
        gameEntry.appContext.sessionState().backend().registerMessageHandler(registerHandler);
        registerHandler.send(new RequestSNGJPRegister(cardSngJpId, gameEntry.lobbyEntry.getUltraClicked()));
    }

    @Override
    protected void onLeave() {
        gameEntry.appContext.sessionState().backend().unregisterMessageHandler(registerHandler);
    }

    /**
     * The entry leaves this state first: connecting to the registration enters the joining state
     * from no state.
     */
    void onRegistered(ResponseSNGJPRegister response) {
        if (gameEntry.getActiveState() != this || response.getSngJpId() != cardSngJpId) {
            return;
        }
        if (response.getErrorCode() != 0) {
            switchToState(new SngJpGameClosingState(gameEntry, null, ResourcesManager.getString(RR_basepokerapp.string.sngjp_register_failed)));
            return;
        }
        switchToState(null);
        gameEntry.onEntryHasRegistration(response.getSngJpInstanceId(), response.getRegistrationId());
    }
}
