/*
 * The entry ends. With a message (why it ends) the table shows it with an OK in the SNG_JP_RANK
 * slot and the entry closes when the user has read it; without one it closes at once. The title
 * is the message's (null: the default one).
 */
package com.zenrino.poker.sngjp.manager;

import com.zenrino.poker.common.proposals.cooked.TableActionGenericMessageProposal;
import com.zenrino.poker.table.ui.proposal.ITableActionProposalState;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.ui.proposal.TableActionProposalCenter;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.poker.table.ui.proposal.TableProposalEventType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;

/**
 * Being a proposal state as well lets the proposal center hand it the user's answer to the OK
 * notice.
 */
class SngJpGameClosingState extends SngJpGameTableEntry.State implements ITableActionProposalState {

    private final String title;
    private final String message;
    private TableActionGenericMessageProposal notice;

    SngJpGameClosingState(SngJpGameTableEntry gameEntry, String title, String message) {
        super(gameEntry);
        this.title = title;
        this.message = message;
    }

    @Override
    protected void onEnter() {
        // Without a message nothing is proposed, so onLeave has nothing to undo.
        if (message == null) {
            gameEntry.closeTableEntry();
            return;
        }
        // Registered before the notice is put, so the user's answer can reach
        // handleProposalResponse.
        gameEntry.center.addProposalState(this);
        // The proposal id includes the instance id, so each game gets its own notice.
        notice = TableActionGenericMessageProposal.okMessage("sngjp-closing:" + gameEntry.sngJpInstanceId, TableActionProposalType.SNG_JP_RANK,
                title != null ? title : ResourcesManager.getString(RR_basepokerapp.string.sngjp_closing_title), message, gameEntry.center, null);
        gameEntry.center.putCookedProposal(TableActionProposalType.SNG_JP_RANK, notice);
    }

    @Override
    protected void onLeave() {
        // notice is set only when a message was shown. Clearing the slot and unregistering then
        // undo exactly what onEnter did.
        if (notice != null) {
            gameEntry.center.putCookedProposal(TableActionProposalType.SNG_JP_RANK, null);
            gameEntry.center.removeProposalState(this);
        }
    }

    @Override
    public void handleProposalResponse(ITableActionResponse response) {
        // Closes only on the answer to this notice, and only while this state is still active. A
        // late tap after the entry has moved on does nothing.
        if (notice != null && response.originalProposal() == notice && gameEntry.getActiveState() == this) {
            gameEntry.closeTableEntry();
        }
    }

    @Override
    public String getStateId() {
        return "SngJpGameClosingState";
    }

    @Override
    public void onAttached(TableActionProposalCenter center) {
    }

    @Override
    public void onDetached() {
    }

    @Override
    public long eventMask() {
        // Asks the center for no table events, so handleEvent is never needed.
        return 0;
    }

    @Override
    public void handleEvent(TableProposalEventType eventType, Object param) {
    }
}
