/*
 * During deal making: the offer to go through the players of the deal (the deal's details as they
 * stand). Its answers: the user moved the selection (the details with the selected position), or
 * the chip leader resets the deal.
 */
package com.zenrino.poker.mtct.proposals.state;

import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingDetailsVo;
import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;

public class DMPlayerSelectorProposal implements ITableActionProposal {

    /** The user selected another player; the details hold the selected position. */
    public static class SelectionResponse implements ITableActionResponse {
        private final ITableActionProposal originalProposal;
        private final DealMakingDetailsVo dealMakingDetailsVo;

        SelectionResponse(ITableActionProposal originalProposal, DealMakingDetailsVo dealMakingDetailsVo) {
            this.originalProposal = originalProposal;
            this.dealMakingDetailsVo = dealMakingDetailsVo;
        }

        @Override
        public ITableActionProposal originalProposal() {
            return originalProposal;
        }

        public DealMakingDetailsVo getDealMakingDetailsVo() {
            return dealMakingDetailsVo;
        }

        public int getSelectedPosition() {
            return dealMakingDetailsVo.getUserSelectedPos();
        }
    }

    /** The chip leader resets the deal to its start. */
    public static class ResetDealResponse implements ITableActionResponse {
        private final ITableActionProposal originalProposal;

        ResetDealResponse(ITableActionProposal originalProposal) {
            this.originalProposal = originalProposal;
        }

        @Override
        public ITableActionProposal originalProposal() {
            return originalProposal;
        }
    }

    private final String proposalId;
    private final DealMakingDetailsVo dealMakingDetailsVo;
    private final ITableActionResponse.Listener listener;

    public DMPlayerSelectorProposal(String proposalId, DealMakingDetailsVo dealMakingDetailsVo, ITableActionResponse.Listener listener) {
        this.proposalId = proposalId;
        this.dealMakingDetailsVo = dealMakingDetailsVo;
        this.listener = listener;
    }

    @Override
    public String getProposalId() {
        return proposalId;
    }

    @Override
    public TableActionProposalType getType() {
        return TableActionProposalType.DMPLAYER_SELECTOR;
    }

    @Override
    public ITableActionResponse.Listener getResponseListener() {
        return listener;
    }

    public DealMakingDetailsVo getDealMakingDetailsVo() {
        return dealMakingDetailsVo;
    }

    public ITableActionResponse makeSelectionResponse(DealMakingDetailsVo dealMakingDetailsVo) {
        return new SelectionResponse(this, dealMakingDetailsVo);
    }

    public ITableActionResponse makeResetDealResponse() {
        return new ResetDealResponse(this);
    }
}
