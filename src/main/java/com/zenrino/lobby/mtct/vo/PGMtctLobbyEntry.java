/*
 * One tournament as the lobby lists it. The template holds what the tournament is (name, buy-in,
 * seats, speed, bounty, how it may be paid for); the entry adds what changes while it runs
 * (status, players, prize pool, start time). An entry copied for a lobby shares the template.
 */
package com.zenrino.lobby.mtct.vo;

import com.zenrino.lobby.vo.MtctBountyType;
import com.zenrino.lobby.vo.MtctBuyInType;
import com.zenrino.lobby.vo.MtctCategory;
import com.zenrino.lobby.vo.MtctStatus;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.poker.vo.PokerGameSpeedType;
import com.zenrino.poker.vo.PokerGameType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.utils.NumberFormatter;

import java.util.ArrayList;
import java.util.List;

public class PGMtctLobbyEntry {

    public static class Template {
        public String entryName;
        public long defaultChips;
        public MtctCategory category = MtctCategory.MTCT;
        public PokerGameMoneyType moneyType = PokerGameMoneyType.REAL;
        public String gameCurrencyCode;
        public String gameType;
        public long buyIn;
        public long entryFee;
        public long bountyAmount;
        public int fppBuyIn;
        public MtctBuyInType buyInType = MtctBuyInType.CASH;
        public boolean freerollOnly;
        public boolean passwordProtected;
        public boolean realNameGame;
        public int maxSeats;
        public int minParticipants;
        public int maxParticipants;
        public PokerGameSpeedType gameSpeedType = PokerGameSpeedType.NORMAL;
        public MtctBountyType bountyType = MtctBountyType.NONE;
        public int prizeType;
        public int lateRegistrationTillLevel;
        public boolean useLRCloseConfig;
        /**
         * Tournaments linked to this one (the events it leads to).
         */
        public List<Integer> linkedMtctIds = new ArrayList<Integer>();
    }

    private final int mtctId;
    private final Template template;
    private MtctStatus mtctStatus = MtctStatus.ANNOUNCED;
    private int noOfParticipants;
    private long totalPrizePool;
    private long startTime;
    private boolean lateRegistration;

    /**
     * The mix-max structure; type 0 means the tournament has none.
     */
    public static class MixMaxInfo {
        private final int mixmaxType;

        public MixMaxInfo(int mixmaxType) {
            this.mixmaxType = mixmaxType;
        }

        public int getMixmaxType() {
            return mixmaxType;
        }
    }

    private final MixMaxInfo mixMaxInfo = new MixMaxInfo(0);

    public PGMtctLobbyEntry(int mtctId, Template template) {
        this.mtctId = mtctId;
        this.template = template;
    }

    public PGMtctLobbyEntry(PGMtctLobbyEntry other) {
        this(other.mtctId, other.template);
        mtctStatus = other.mtctStatus;
        noOfParticipants = other.noOfParticipants;
        totalPrizePool = other.totalPrizePool;
        startTime = other.startTime;
        lateRegistration = other.lateRegistration;
    }

    /**
     * The buy-in and fee, "€10.00 + €1.00", or their sum alone when total is set; a free
     * tournament says so.
     */
    public String makeBuyInText(NumberFormatter formatter, boolean total) {
        if (template.buyIn == 0 && template.entryFee == 0) {
            return ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_buyin_free);
        }
        if (total || template.entryFee == 0) {
            return formatter.format(template.buyIn + template.entryFee);
        }
        return formatter.format(template.buyIn) + " + " + formatter.format(template.entryFee);
    }

    /**
     * Limit and game in short as the server names them ("NLH", "PLO"); NLH when it names none.
     */
    public String getShortFormOfGameTypeWithLimit() {
        return template.gameType != null ? template.gameType : "NLH";
    }

    /**
     * The game of the short form: Omaha for "..O", short deck for "..SD", stud for "..S",
     * hold'em otherwise.
     */
    public PokerGameType getPokerGameType() {
        final String game = getShortFormOfGameTypeWithLimit();
        if (game.endsWith("SD")) {
            return PokerGameType.SHORT_DECK;
        }
        if (game.endsWith("O")) {
            return PokerGameType.OMAHA_HI;
        }
        return game.endsWith("S") ? PokerGameType.STUD : PokerGameType.TEXAS_HOLDEM;
    }

    public MixMaxInfo getMixMaxInfo() {
        return mixMaxInfo;
    }

    public int getMtctId() {
        return mtctId;
    }

    public Template getTemplate() {
        return template;
    }

    public String getEntryName() {
        return template.entryName;
    }

    public MtctCategory getMtctCategory() {
        return template.category;
    }

    public PokerGameMoneyType getMoneyType() {
        return template.moneyType;
    }

    public String getGameCurrencyCode() {
        return template.gameCurrencyCode;
    }

    public long getBuyIn() {
        return template.buyIn;
    }

    public long getEntryFee() {
        return template.entryFee;
    }

    public long getBountyAmount() {
        return template.bountyAmount;
    }

    public int getMaxSeats() {
        return template.maxSeats;
    }

    /** A heads-up tournament plays at tables of two. */
    public boolean isHeadUpTourney() {
        return template.maxSeats == 2;
    }

    public int getMaxParticipantCount() {
        return template.maxParticipants;
    }

    public boolean isRealNameGame() {
        return template.realNameGame;
    }

    public PokerGameSpeedType getGameSpeedType() {
        return template.gameSpeedType;
    }

    public MtctBountyType getMtctBountyType() {
        return template.bountyType;
    }

    public MtctStatus getMtctStatus() {
        return mtctStatus;
    }

    public void setMtctStatus(MtctStatus mtctStatus) {
        this.mtctStatus = mtctStatus;
    }

    public int getNoOfParticipants() {
        return noOfParticipants;
    }

    public void setNoOfParticipants(int noOfParticipants) {
        this.noOfParticipants = noOfParticipants;
    }

    public long getTotalPrizePool() {
        return totalPrizePool;
    }

    public void setTotalPrizePool(long totalPrizePool) {
        this.totalPrizePool = totalPrizePool;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public boolean isLateRegistration() {
        return lateRegistration;
    }

    public void setLateRegistration(boolean lateRegistration) {
        this.lateRegistration = lateRegistration;
    }
}
