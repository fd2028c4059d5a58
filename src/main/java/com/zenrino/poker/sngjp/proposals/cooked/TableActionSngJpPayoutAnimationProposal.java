/*
 * The Spins animation the table plays over its felt. DRAW runs when the table is full and the
 * server has drawn the prize: the players' plates, a countdown, the payout segments spinning until
 * they stop on the drawn one, the prize pool, the special bounty when the game has one and, when
 * the prize is shared, who wins what. BOUNTY_FINISHED tells who won the special bounty. The texts
 * come formatted; the proposal takes no response.
 */
package com.zenrino.poker.sngjp.proposals.cooked;

import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.poker.table.vo.PokerLong;

import java.util.List;

public class TableActionSngJpPayoutAnimationProposal implements ITableActionProposal {

    public enum Phase {
        DRAW,
        BOUNTY_FINISHED
    }

    /** A player of the game as the animation shows it, by table seat. */
    public static class Player {
        public final int seat;
        public final String nickName;
        public final String avatar;
        public final PokerLong stack;

        public Player(int seat, String nickName, String avatar, PokerLong stack) {
            this.seat = seat;
            this.nickName = nickName;
            this.avatar = avatar;
            this.stack = stack;
        }
    }

    private final String proposalId;
    private final Phase phase;
    private final int countdownSeconds;
    private final List<Player> players;
    private final List<String> segmentTexts;
    private final int winningSegment;
    private final int multiplier;
    private final String prizePoolText;
    private final String bountyPlayerName;
    private final String bountyMoneySpentText;
    private final String bountyAwardedText;
    private final String summaryTitle;
    private final List<String> summaryNicks;
    private final List<String> summaryWins;
    private final long youWin;

    /**
     * The bounty texts are null when the game has no special bounty; the summary lists are empty
     * when the prize is not shared.
     */
    public TableActionSngJpPayoutAnimationProposal(String proposalId, Phase phase, int countdownSeconds, List<Player> players,
                                                   List<String> segmentTexts, int winningSegment, int multiplier, String prizePoolText,
                                                   String bountyPlayerName, String bountyMoneySpentText, String bountyAwardedText,
                                                   String summaryTitle, List<String> summaryNicks, List<String> summaryWins, long youWin) {
        this.proposalId = proposalId;
        this.phase = phase;
        this.countdownSeconds = countdownSeconds;
        this.players = players;
        this.segmentTexts = segmentTexts;
        this.winningSegment = winningSegment;
        this.multiplier = multiplier;
        this.prizePoolText = prizePoolText;
        this.bountyPlayerName = bountyPlayerName;
        this.bountyMoneySpentText = bountyMoneySpentText;
        this.bountyAwardedText = bountyAwardedText;
        this.summaryTitle = summaryTitle;
        this.summaryNicks = summaryNicks;
        this.summaryWins = summaryWins;
        this.youWin = youWin;
    }

    @Override
    public String getProposalId() {
        return proposalId;
    }

    @Override
    public TableActionProposalType getType() {
        return TableActionProposalType.SNG_JP_PAYOUT_ANIM;
    }

    /** Nothing to answer: the animation only shows. */
    @Override
    public ITableActionResponse.Listener getResponseListener() {
        return null;
    }

    public Phase getPhase() {
        return phase;
    }

    public int getCountdownSeconds() {
        return countdownSeconds;
    }

    public List<Player> getPlayers() {
        return players;
    }

    public List<String> getSegmentTexts() {
        return segmentTexts;
    }

    public int getWinningSegment() {
        return winningSegment;
    }

    public int getMultiplier() {
        return multiplier;
    }

    public String getPrizePoolText() {
        return prizePoolText;
    }

    public boolean hasBounty() {
        return bountyAwardedText != null;
    }

    public String getBountyPlayerName() {
        return bountyPlayerName;
    }

    public String getBountyMoneySpentText() {
        return bountyMoneySpentText;
    }

    public String getBountyAwardedText() {
        return bountyAwardedText;
    }

    public String getSummaryTitle() {
        return summaryTitle;
    }

    public List<String> getSummaryNicks() {
        return summaryNicks;
    }

    public List<String> getSummaryWins() {
        return summaryWins;
    }

    public long getYouWin() {
        return youWin;
    }
}
