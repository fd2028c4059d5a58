/*
 * A deal-making proposal to the user: the deal's details as they stand. Its answers: submit or
 * cancel the deal, send the edited details (an update, or a submit of them), or a seated player's
 * accept, reject or exit. The proposal keeps the center it was published to, so the handler can
 * queue confirmation dialogs beside it.
 */
package com.zenrino.poker.common.proposals.cooked;

import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingDetailsVo;
import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.ui.proposal.TableActionProposalCenter;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;

/**
 * The type comes from the caller rather than being fixed, so this one class can fill more than one
 * deal-making slot. The listener tells its answers apart by their response class, and each answer
 * refers back to this proposal.
 */
public class DMTableActionProposal implements ITableActionProposal {

    /**
     * Holds the proposal that every deal-making answer refers back to. Being private, it can only
     * be extended by the nested responses here.
     */
    private abstract static class BaseResponse implements ITableActionResponse {
        private final ITableActionProposal originalProposal;

        BaseResponse(ITableActionProposal originalProposal) {
            this.originalProposal = originalProposal;
        }

        @Override
        public ITableActionProposal originalProposal() {
            return originalProposal;
        }
    }

    /** Submit (true) or cancel (false) the deal. */
    public static class DealMakingSubmitResponse extends BaseResponse {
        private final boolean submit;

        /**
         * The constructor is package-private, so code outside the package gets this answer only
         * through makeResponse(boolean).
         */
        DealMakingSubmitResponse(ITableActionProposal originalProposal, boolean submit) {
            super(originalProposal);
            this.submit = submit;
        }

        public boolean isSubmit() {
            return submit;
        }
    }

    /** The edited details: an update to show the others, or submitted as the deal. */
    public static class DealMakingDetailsResponse extends BaseResponse {
        private final DealMakingDetailsVo dealMakingDetailsVo;
        /**
         * False when the details are an update for the others to see, true when they are submitted
         * as the deal.
         */
        private final boolean submit;

        DealMakingDetailsResponse(ITableActionProposal originalProposal, DealMakingDetailsVo dealMakingDetailsVo, boolean submit) {
            super(originalProposal);
            this.dealMakingDetailsVo = dealMakingDetailsVo;
            this.submit = submit;
        }

        public DealMakingDetailsVo getDealMakingDetailsVo() {
            return dealMakingDetailsVo;
        }

        public boolean isSubmit() {
            return submit;
        }
    }

    /** A seated player's answer to the deal. */
    public static class DealMakingAcceptRejectExitResponse extends BaseResponse {
        public enum USER_RESPONSE {
            ACCEPT, REJECT, EXIT
        }

        /**
         * One of ACCEPT, REJECT or EXIT, stored as given; no other details go with it.
         */
        private final USER_RESPONSE userResponse;

        DealMakingAcceptRejectExitResponse(ITableActionProposal originalProposal, USER_RESPONSE userResponse) {
            super(originalProposal);
            this.userResponse = userResponse;
        }

        public USER_RESPONSE getUserResponse() {
            return userResponse;
        }
    }

    private final String proposalId;
    private final TableActionProposalType type;
    private final DealMakingDetailsVo dealMakingDetailsVo;
    /**
     * Only handed out through getTableActionProposalCenter. Answers go to listener, not to this
     * center.
     */
    private final TableActionProposalCenter center;
    private final ITableActionResponse.Listener listener;

    public DMTableActionProposal(String proposalId, TableActionProposalType type, DealMakingDetailsVo dealMakingDetailsVo, TableActionProposalCenter center, ITableActionResponse.Listener listener) {
        this.proposalId = proposalId;
        this.type = type;
        this.dealMakingDetailsVo = dealMakingDetailsVo;
        this.center = center;
        this.listener = listener;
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
        return listener;
    }

    public DealMakingDetailsVo getDealMakingDetailsVo() {
        return dealMakingDetailsVo;
    }

    public TableActionProposalCenter getTableActionProposalCenter() {
        return center;
    }

    /**
     * Carries no details. True submits the deal as it stands and false cancels it, unlike
     * makeResponseWithDealMaking, which also sends the edited details.
     */
    public ITableActionResponse makeResponse(boolean submit) {
        return new DealMakingSubmitResponse(this, submit);
    }

    /**
     * Passes submit false, so the one-argument form is always an update and never a submit. For
     * example, makeResponseWithDealMaking(vo) equals makeResponseWithDealMaking(vo, false).
     */
    public ITableActionResponse makeResponseWithDealMaking(DealMakingDetailsVo dealMakingDetailsVo) {
        return makeResponseWithDealMaking(dealMakingDetailsVo, false);
    }

    public ITableActionResponse makeResponseWithDealMaking(DealMakingDetailsVo dealMakingDetailsVo, boolean submit) {
        return new DealMakingDetailsResponse(this, dealMakingDetailsVo, submit);
    }

    /**
     * The method name is used as it stands. It wraps the user's choice with this proposal, and
     * nothing else goes with it.
     */
    public ITableActionResponse makeAccpetRejectExitResponse(DealMakingAcceptRejectExitResponse.USER_RESPONSE userResponse) {
        return new DealMakingAcceptRejectExitResponse(this, userResponse);
    }
}
