/*
 * A tournament's rebuy or add-on offer at the table (MtctRebuyAddonProposalVo) with the formatter
 * of the tournament's chips and money. The UI answers with makeResponse: canceled, or how many
 * buys (1, or 2 for the double rebuy), and whether it answers an add-on.
 */
package com.zenrino.poker.mtct.proposals.cooked;

import com.zenrino.poker.mtct.pg.vo.MtctRebuyAddonProposalVo;
import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.utils.NumberFormatter;

/**
 * The offer's values stay in the MtctRebuyAddonProposalVo, whose public fields are read on each
 * call rather than copied. A change to that object after construction therefore shows through
 * getGeneratedAt and getExpiredAt.
 */
public class TableActionMtctRebuyAddonDialogProposal implements ITableActionProposal, ITableActionProposal.ITimerData {

    private final String proposalId;
    private final MtctRebuyAddonProposalVo rebuyAddonProposalVo;
    private final NumberFormatter formatter;
    private final ITableActionResponse.Listener listener;

    public TableActionMtctRebuyAddonDialogProposal(String proposalId, MtctRebuyAddonProposalVo rebuyAddonProposalVo,
                                                   NumberFormatter formatter, ITableActionResponse.Listener listener) {
        this.proposalId = proposalId;
        this.rebuyAddonProposalVo = rebuyAddonProposalVo;
        this.formatter = formatter;
        this.listener = listener;
    }

    @Override
    public String getProposalId() {
        return proposalId;
    }

    @Override
    public TableActionProposalType getType() {
        // Unlike the rank proposals, the type is fixed, so rebuy and add-on offers share one slot
        // whether addonDialog is true or false.
        return TableActionProposalType.MTCT_REBUY_ADDON;
    }

    @Override
    public ITableActionResponse.Listener getResponseListener() {
        return listener;
    }

    public MtctRebuyAddonProposalVo getRebuyAddonProposalVo() {
        return rebuyAddonProposalVo;
    }

    public NumberFormatter getFormatter() {
        return formatter;
    }

    @Override
    public long getGeneratedAt() {
        return rebuyAddonProposalVo.generatedAt;
    }

    @Override
    public long getExpiredAt() {
        return rebuyAddonProposalVo.expiredAt;
    }

    /**
     * These are timeout type 0 and no time bank, the same fixed values the rank proposals return.
     */
    @Override
    public int getTimeOutType() {
        return 0;
    }

    @Override
    public boolean hasTimeBank() {
        return false;
    }

    /**
     * All three values are stored as given and are not checked against the proposal's addonDialog,
     * playerBroke or buysLeft, so the caller alone keeps them consistent. For example, a double
     * rebuy for a broke player is makeResponse(false, false, 2).
     */
    public Response makeResponse(boolean canceled, boolean addon, int buyCount) {
        return new Response(this, canceled, addon, buyCount);
    }

    public static class Response implements ITableActionResponse {
        private final TableActionMtctRebuyAddonDialogProposal originalProposal;
        private final boolean canceled;
        /**
         * This comes from the makeResponse argument, not from the proposal's addonDialog field.
         */
        private final boolean addon;
        private final int buyCount;

        /**
         * The constructor is package-private, so outside this package a response comes only from
         * makeResponse.
         */
        Response(TableActionMtctRebuyAddonDialogProposal originalProposal, boolean canceled, boolean addon, int buyCount) {
            this.originalProposal = originalProposal;
            this.canceled = canceled;
            this.addon = addon;
            this.buyCount = buyCount;
        }

        public boolean isCanceled() {
            return canceled;
        }

        public boolean isAddon() {
            return addon;
        }

        /**
         * 1 or 2 buys; -1 when canceled.
         */
        public int getBuyCount() {
            return buyCount;
        }

        @Override
        public ITableActionProposal originalProposal() {
            // This returns the proposal instance that made the response, so the offer's vo and
            // formatter stay reachable from the answer.
            return originalProposal;
        }
    }
}
