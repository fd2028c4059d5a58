/*
 * The Spins game is over for the user: the table tells the place and the prize and asks whether
 * to play again. Yes registers the same entry for a new game of the card (the old game's
 * registration is left first); no closes the entry. The question is a yes/no message in the
 * SNG_JP_RANK slot whose answer comes back to this state.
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

import java.text.MessageFormat;

class SngJpGameRankWithReplayState extends SngJpGameTableEntry.State implements ITableActionProposalState {

    private final int rank;
    private final String prize;
    private TableActionGenericMessageProposal question;

    SngJpGameRankWithReplayState(SngJpGameTableEntry gameEntry, int rank, String prize) {
        super(gameEntry);
        this.rank = rank;
        this.prize = prize;
    }

    @Override
    protected void onEnter() {
        gameEntry.center.addProposalState(this);
        String message = MessageFormat.format(ResourcesManager.getString(RR_basepokerapp.string.sngjp_rank_message), rank, prize);
        question = TableActionGenericMessageProposal.yesNoMessage("sngjp-rank:" + gameEntry.sngJpInstanceId, TableActionProposalType.SNG_JP_RANK,
                ResourcesManager.getString(RR_basepokerapp.string.sngjp_rank_title), message, gameEntry.center, null);
        gameEntry.center.putCookedProposal(TableActionProposalType.SNG_JP_RANK, question);
        gameEntry.viewBridge.getTableViewContainer().onGameFinishedWithRankPopUp();
    }

    @Override
    protected void onLeave() {
        gameEntry.center.putCookedProposal(TableActionProposalType.SNG_JP_RANK, null);
        gameEntry.center.removeProposalState(this);
    }

    @Override
    public void handleProposalResponse(ITableActionResponse response) {
        if (question == null || response.originalProposal() != question || gameEntry.getActiveState() != this) {
            return;
        }
        if (((TableActionGenericMessageProposal.Response) response).isYes()) {
            playAgain();
        } else {
            gameEntry.closeTableEntry();
        }
    }

    /**
     * The old game's toaster and info states go with its registration; registering again brings
     * new ones.
     */
    private void playAgain() {
        if (gameEntry.proposalToasterState != null) {
            gameEntry.center.removeProposalState(gameEntry.proposalToasterState);
            gameEntry.proposalToasterState = null;
        }
        if (gameEntry.proposalInfoOnTableState != null) {
            gameEntry.proposalInfoOnTableState.registerHandlers(null);
            gameEntry.center.removeProposalState(gameEntry.proposalInfoOnTableState);
            gameEntry.proposalInfoOnTableState = null;
        }
        gameEntry.disconnectFromTable();
        gameEntry.proposalTableInfoState.setTableInfoData(null);
        switchToState(new SngJpGameRegisterSameEntryState(gameEntry));
    }

    @Override
    public String getStateId() {
        return "SngJpGameRankWithReplayState";
    }

    @Override
    public void onAttached(TableActionProposalCenter center) {
    }

    @Override
    public void onDetached() {
    }

    @Override
    public long eventMask() {
        return 0;
    }

    @Override
    public void handleEvent(TableProposalEventType eventType, Object param) {
    }
}
