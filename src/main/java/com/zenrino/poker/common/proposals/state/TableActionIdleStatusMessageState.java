/*
 * The message a table shows on its felt while no hand runs for the user: connecting, joining,
 * waiting for players or for the next hand, disconnected. displayMessage puts it on the table as
 * the info-on-table proposal; NONE or hideMessage takes it away. A RESET_ALL_DATA event clears it.
 */
package com.zenrino.poker.common.proposals.state;

import com.zenrino.poker.common.proposals.cooked.PokerTableActionInfoOnTableProposal;
import com.zenrino.poker.table.ui.proposal.ITableActionProposalState;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.ui.proposal.TableActionProposalCenter;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.poker.table.ui.proposal.TableProposalEventType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;

/**
 * Holds a single current message and mirrors it into the center's INFO_ON_TABLE slot while
 * attached.
 */
public class TableActionIdleStatusMessageState implements ITableActionProposalState {

    /**
     * Also the prefix of the proposal ids this state puts in the slot.
     */
    public static final String STATE_ID = "TableActionIdleStatusMessageState";

    /**
     * Each id maps to a resource string key. NONE has none, and publish never looks it up because
     * NONE clears the slot instead.
     */
    public enum MessageId {
        NONE(null),
        CONNECTING(RR_basepokerapp.string.table_status_connecting),
        JOINING(RR_basepokerapp.string.table_status_joining),
        WAITING_FOR_PLAYERS(RR_basepokerapp.string.table_status_waiting_for_players),
        WAITING_FOR_NEXT_HAND(RR_basepokerapp.string.table_status_waiting_for_next_hand),
        DISCONNECTED(RR_basepokerapp.string.table_status_disconnected);

        final String textKey;

        MessageId(String textKey) {
            this.textKey = textKey;
        }
    }

    private final Object grandLock;
    private final TableActionProposalCenter proposalCenter;
    /**
     * publish writes only to this field. It is set by onAttached and cleared by onDetached, unlike
     * proposalCenter from the constructor.
     */
    private TableActionProposalCenter center;
    /**
     * Starts as NONE, so a fresh state shows nothing when attached.
     */
    private MessageId messageId = MessageId.NONE;

    public TableActionIdleStatusMessageState(Object grandLock, TableActionProposalCenter proposalCenter) {
        this.grandLock = grandLock;
        this.proposalCenter = proposalCenter;
    }

    /**
     * Kept while detached and shown once attached.
     */
    public void displayMessage(MessageId id) {
        synchronized (grandLock) {
            // A null id counts as NONE.
            messageId = id == null ? MessageId.NONE : id;
            // While detached, publish does nothing, so the id is only stored; onAttached shows it.
            publish();
        }
    }

    public void hideMessage() {
        // Goes through displayMessage, so hiding takes the same lock and publishes the same way.
        displayMessage(MessageId.NONE);
    }

    public MessageId getMessageId() {
        return messageId;
    }

    private void publish() {
        if (center == null) {
            return;
        }
        if (messageId == MessageId.NONE) {
            center.putCookedProposal(TableActionProposalType.INFO_ON_TABLE, null);
        } else {
            // The id names the message, e.g.
            // "TableActionIdleStatusMessageState:WAITING_FOR_PLAYERS", so a different message
            // gives a different proposal id.
            center.putCookedProposal(TableActionProposalType.INFO_ON_TABLE,
                    new PokerTableActionInfoOnTableProposal(STATE_ID + ":" + messageId.name(), ResourcesManager.getString(messageId.textKey), null, 0, 0, null));
        }
    }

    @Override
    public String getStateId() {
        return STATE_ID;
    }

    @Override
    public void onAttached(TableActionProposalCenter center) {
        this.center = center;
        // Publishes the stored message at once. With NONE this puts null into the slot.
        publish();
    }

    @Override
    public void onDetached() {
        // The slot is cleared only if this state had a message in it. messageId is kept, so a
        // later attach shows it again.
        if (center != null && messageId != MessageId.NONE) {
            center.putCookedProposal(TableActionProposalType.INFO_ON_TABLE, null);
        }
        center = null;
    }

    @Override
    public long eventMask() {
        // RESET_ALL_DATA is the only event this state asks for.
        return TableProposalEventType.mask(TableProposalEventType.RESET_ALL_DATA);
    }

    @Override
    public void handleEvent(TableProposalEventType eventType, Object param) {
        if (eventType == TableProposalEventType.RESET_ALL_DATA) {
            // Reset sets NONE, which also clears the slot while attached.
            hideMessage();
        }
    }

    @Override
    public void handleProposalResponse(ITableActionResponse response) {
    }
}
