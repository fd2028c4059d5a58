/*
 * The info-on-table proposal of a poker game that has blind levels (tournaments): the text, and
 * the level data the table takes its big blind and ante from.
 */
package com.zenrino.poker.common.proposals.cooked;

import com.zenrino.poker.common.proposals.state.vo.InfoOnTableEntryVo;

public class PokerTableActionInfoOnTableProposal extends TableActionInfoOnTableProposal {

    private final InfoOnTableEntryVo entry;

    public PokerTableActionInfoOnTableProposal(String proposalId, String message, ITimeFormatter timeFormatter, long generatedAt,
                                               long expiredAt, InfoOnTableEntryVo entry) {
        super(proposalId, message, timeFormatter, generatedAt, expiredAt);
        this.entry = entry;
    }

    public InfoOnTableEntryVo getEntry() {
        return entry;
    }
}
