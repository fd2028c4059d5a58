/*
 * One tournament (multi-table, sit-and-go or Spins) as the lobbies show it, built from the
 * server's lobby line by LobbyConverterUtils.
 */
package com.zenrino.lobby.mtct.vo;

import com.zenrino.lobby.vo.MtctBountyType;
import com.zenrino.lobby.vo.MtctBuyInType;
import com.zenrino.lobby.vo.MtctCategory;
import com.zenrino.lobby.vo.MtctStatus;
import com.zenrino.poker.vo.PokerBettingLimitType;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.poker.vo.PokerGameSpeedType;
import com.zenrino.poker.vo.PokerGameType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.utils.NumberFormatter;

public class PGMtctLobbyEntry {

    /**
     * The tournament's starting chips and the name it is entered under.
     */
    public static class Template {
        public long defaultChips;
        public String entryName;
    }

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

    protected int mtctId;
    protected MtctCategory mtctCategory;
    protected PokerGameMoneyType moneyType;
    protected String gameCurrencyCode;
    protected long buyIn;
    protected long tourneyFee;
    protected MtctBuyInType buyInType = MtctBuyInType.CASH;
    protected MtctStatus mtctStatus = MtctStatus.REGISTERING;
    protected boolean lateRegistration;
    protected int noOfParticipants;
    protected int maxParticipantCount;
    protected int maxSeats;
    protected long totalPrizePool;
    protected long startTime;
    protected PokerGameType pokerGameType = PokerGameType.TEXAS_HOLDEM;
    protected PokerBettingLimitType limitType = PokerBettingLimitType.NO_LIMIT;
    protected PokerGameSpeedType gameSpeedType;
    protected MtctBountyType mtctBountyType;
    protected boolean realNameGame;
    protected MixMaxInfo mixMaxInfo = new MixMaxInfo(0);
    protected int segment;
    protected boolean registered;
    protected Template template = new Template();

    public PGMtctLobbyEntry(int mtctId, MtctCategory mtctCategory, PokerGameMoneyType moneyType, String gameCurrencyCode, String entryName) {
        this.mtctId = mtctId;
        this.mtctCategory = mtctCategory;
        this.moneyType = moneyType;
        this.gameCurrencyCode = gameCurrencyCode;
        this.template.entryName = entryName;
    }

    public PGMtctLobbyEntry(PGMtctLobbyEntry other) {
        this(other.mtctId, other.mtctCategory, other.moneyType, other.gameCurrencyCode, other.template.entryName);
        buyIn = other.buyIn;
        tourneyFee = other.tourneyFee;
        buyInType = other.buyInType;
        mtctStatus = other.mtctStatus;
        lateRegistration = other.lateRegistration;
        noOfParticipants = other.noOfParticipants;
        maxParticipantCount = other.maxParticipantCount;
        maxSeats = other.maxSeats;
        totalPrizePool = other.totalPrizePool;
        startTime = other.startTime;
        pokerGameType = other.pokerGameType;
        limitType = other.limitType;
        gameSpeedType = other.gameSpeedType;
        mtctBountyType = other.mtctBountyType;
        realNameGame = other.realNameGame;
        mixMaxInfo = other.mixMaxInfo;
        segment = other.segment;
        registered = other.registered;
        template.defaultChips = other.template.defaultChips;
    }

    /**
     * The buy-in and fee, "€10.00 + €1.00", or their sum alone when total is set; a free
     * tournament says so.
     */
    public String makeBuyInText(NumberFormatter formatter, boolean total) {
        if (buyIn == 0 && tourneyFee == 0) {
            return ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_buyin_free);
        }
        if (total || tourneyFee == 0) {
            return formatter.format(buyIn + tourneyFee);
        }
        return formatter.format(buyIn) + " + " + formatter.format(tourneyFee);
    }

    /**
     * Limit and game in short: "NLH", "PLO", "FLH"; stud games are "S", short deck "SD".
     */
    public String getShortFormOfGameTypeWithLimit() {
        final String limit = limitType == PokerBettingLimitType.POT_LIMIT ? "PL" : limitType == PokerBettingLimitType.FIXED_LIMIT ? "FL" : "NL";
        switch (pokerGameType) {
            case OMAHA_HI:
            case OMAHA_HI_LOW:
                return limit + "O";
            case STUD:
            case STUD_HI_LOW:
                return limit + "S";
            case SHORT_DECK:
                return limit + "SD";
            default:
                return limit + "H";
        }
    }

    public int getMtctId() { return mtctId; }
    public MtctCategory getMtctCategory() { return mtctCategory; }
    public PokerGameMoneyType getMoneyType() { return moneyType; }
    public String getGameCurrencyCode() { return gameCurrencyCode; }
    public String getEntryName() { return template.entryName; }
    public Template getTemplate() { return template; }
    public long getBuyIn() { return buyIn; }
    public long getTourneyFee() { return tourneyFee; }
    public MtctBuyInType getBuyInType() { return buyInType; }
    public MtctStatus getMtctStatus() { return mtctStatus; }
    public boolean isLateRegistration() { return lateRegistration; }
    public int getNoOfParticipants() { return noOfParticipants; }
    public int getMaxParticipantCount() { return maxParticipantCount; }
    public int getMaxSeats() { return maxSeats; }
    public long getTotalPrizePool() { return totalPrizePool; }
    public long getStartTime() { return startTime; }
    public PokerGameType getPokerGameType() { return pokerGameType; }
    public PokerBettingLimitType getLimitType() { return limitType; }
    public PokerGameSpeedType getGameSpeedType() { return gameSpeedType; }
    public MtctBountyType getMtctBountyType() { return mtctBountyType; }
    public boolean isRealNameGame() { return realNameGame; }
    public MixMaxInfo getMixMaxInfo() { return mixMaxInfo; }
    public int getSegment() { return segment; }
    public boolean isRegistered() { return registered; }
}
