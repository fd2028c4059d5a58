/*
 * One tournament as the lobby lists it. The template holds what the tournament is (name, buy-in,
 * seats, speed, bounty, how it may be paid for); the entry adds what changes while it runs
 * (status, players, prize pool, start time).
 */
package com.zenrino.lobby.mtct.vo;

import com.zenrino.lobby.vo.MtctBountyType;
import com.zenrino.lobby.vo.MtctBuyInType;
import com.zenrino.lobby.vo.MtctCategory;
import com.zenrino.lobby.vo.MtctStatus;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.poker.vo.PokerGameSpeedType;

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

    public PGMtctLobbyEntry(int mtctId, Template template) {
        this.mtctId = mtctId;
        this.template = template;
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
