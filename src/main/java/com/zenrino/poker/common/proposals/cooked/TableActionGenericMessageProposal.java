/*
 * A message the table asks the user to confirm (yes/no) or acknowledge (ok), e.g. the deal-making
 * confirmations. The dialog type says which question it is, so the answer can be told apart when
 * it comes back; answers go to the center the message was published to.
 */
package com.zenrino.poker.common.proposals.cooked;

import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.ui.proposal.TableActionProposalCenter;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;

public class TableActionGenericMessageProposal implements ITableActionProposal {

    public enum DialogTypes {
        showPostDealPopUp, showCustomErrorPopup, showExitDealPopUp, submitDealPopup, showRejectDealPopUp,
        postDealPayoutError, cancelPostDealPayout, exitDealPopUp, showPostDealResetPopUp
    }

    public static class Response implements ITableActionResponse {
        private final TableActionGenericMessageProposal originalProposal;
        private final boolean yes;

        Response(TableActionGenericMessageProposal originalProposal, boolean yes) {
            this.originalProposal = originalProposal;
            this.yes = yes;
        }

        @Override
        public ITableActionProposal originalProposal() {
            return originalProposal;
        }

        public boolean isYes() {
            return yes;
        }

        public DialogTypes getDialogType() {
            return originalProposal.getDialogType();
        }
    }

    private final String proposalId;
    private final TableActionProposalType type;
    private final String title;
    private final String message;
    private final boolean yesNo;
    private final TableActionProposalCenter center;
    private final DialogTypes dialogType;

    private TableActionGenericMessageProposal(String proposalId, TableActionProposalType type, String title, String message, boolean yesNo, TableActionProposalCenter center, DialogTypes dialogType) {
        this.proposalId = proposalId;
        this.type = type;
        this.title = title;
        this.message = message;
        this.yesNo = yesNo;
        this.center = center;
        this.dialogType = dialogType;
    }

    public static TableActionGenericMessageProposal yesNoMessage(String proposalId, TableActionProposalType type, String title, String message, TableActionProposalCenter center, DialogTypes dialogType) {
        return new TableActionGenericMessageProposal(proposalId, type, title, message, true, center, dialogType);
    }

    public static TableActionGenericMessageProposal okMessage(String proposalId, TableActionProposalType type, String title, String message, TableActionProposalCenter center, DialogTypes dialogType) {
        return new TableActionGenericMessageProposal(proposalId, type, title, message, false, center, dialogType);
    }

    @Override
    public String getProposalId() {
        return proposalId;
    }

    @Override
    public TableActionProposalType getType() {
        return type;
    }

    @Override
    public ITableActionResponse.Listener getResponseListener() {
        return center;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    /** True for a yes/no question, false for a message with OK only. */
    public boolean isYesNo() {
        return yesNo;
    }

    public DialogTypes getDialogType() {
        return dialogType;
    }

    /** For an OK-only message the answer is always yes. */
    public ITableActionResponse makeResponse(boolean yes) {
        return new Response(this, yes || !yesNo);
    }
}
