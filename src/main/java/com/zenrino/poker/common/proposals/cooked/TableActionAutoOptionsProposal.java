/*
 * The actions the user may pick before his turn (slot AUTO_OPTIONS): fold, check/fold, check,
 * call (of the amount to call now) or call any; the one picked so far is marked. The answer picks
 * one (or none again); the table controller plays it when the turn comes, if it still fits.
 */
package com.zenrino.poker.common.proposals.cooked;

import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.poker.vo.PokerAutoOption;

public class TableActionAutoOptionsProposal implements ITableActionProposal {

    public static class Response implements ITableActionResponse {
        private final TableActionAutoOptionsProposal originalProposal;
        private final PokerAutoOption option;

        Response(TableActionAutoOptionsProposal originalProposal, PokerAutoOption option) {
            this.originalProposal = originalProposal;
            this.option = option;
        }

        @Override
        public ITableActionProposal originalProposal() {
            return originalProposal;
        }

        /** The option picked, null when the pick was taken back. */
        public PokerAutoOption getOption() {
            return option;
        }
    }

    private final String proposalId;
    private final PokerAutoOption[] options;
    private final long callAmount;
    private final PokerAutoOption selected;
    private final String callText;
    private final ITableActionResponse.Listener listener;

    public TableActionAutoOptionsProposal(String proposalId, PokerAutoOption[] options, long callAmount, String callText,
                                          PokerAutoOption selected, ITableActionResponse.Listener listener) {
        this.proposalId = proposalId;
        this.options = options;
        this.callAmount = callAmount;
        this.callText = callText;
        this.selected = selected;
        this.listener = listener;
    }

    @Override
    public String getProposalId() {
        return proposalId;
    }

    @Override
    public TableActionProposalType getType() {
        return TableActionProposalType.AUTO_OPTIONS;
    }

    @Override
    public ITableActionResponse.Listener getResponseListener() {
        return listener;
    }

    public PokerAutoOption[] getOptions() {
        return options.clone();
    }

    /** What a call costs now (the CALL option calls this much only). */
    public long getCallAmount() {
        return callAmount;
    }

    /** The amount to call as the table shows it. */
    public String getCallText() {
        return callText;
    }

    /** The option picked, or null. */
    public PokerAutoOption getSelected() {
        return selected;
    }

    /** Picking the option picked already takes it back. */
    public ITableActionResponse makeResponse(PokerAutoOption option) {
        return new Response(this, option == selected ? null : option);
    }
}
