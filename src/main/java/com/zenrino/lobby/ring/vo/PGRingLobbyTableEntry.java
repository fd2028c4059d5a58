/*
 * One cash table or fast-forward pool as the cash-game lobby shows it, built from the server's
 * lobby line by LobbyConverterUtils.
 */
package com.zenrino.lobby.ring.vo;

import com.zenrino.poker.vo.GameSpeed;
import com.zenrino.poker.vo.PokerBettingLimitType;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.poker.vo.PokerGameType;
import com.zenrino.poker.vo.ProtectionLevelType;
import com.zenrino.utils.NumberFormatter;

/**
 * Holds one server lobby line as immutable fields, with getters that LobbyRingActivityState uses
 * to filter by speed and game type and to join a table. A few helpers build display text from
 * these fields or from their arguments. The buy-in bounds are also exposed as the stakes limits
 * used when joining.
 */
public class PGRingLobbyTableEntry {

    private final int tableId;
    private final String tableName;
    private final GameSpeed gameSpeed;
    private final PokerGameType pokerGameType;
    private final PokerBettingLimitType limitType;
    private final PokerGameMoneyType moneyType;
    private final String gameCurrencyCode;
    private final long smallBlind;
    private final long bigBlind;
    private final long anteAmount;
    private final long minBuyIn;
    private final long maxBuyIn;
    private final int tableSeatCount;
    private final int playerCount;
    private final int totalPlayerCount;
    private final int totalNoOfTables;
    private final ProtectionLevelType protectionLevelType;
    private final boolean anonymous;
    private final int subLiquidityType;

    public PGRingLobbyTableEntry(int tableId, String tableName, GameSpeed gameSpeed, PokerGameType pokerGameType, PokerBettingLimitType limitType,
                                 PokerGameMoneyType moneyType, String gameCurrencyCode, long smallBlind, long bigBlind, long anteAmount,
                                 long minBuyIn, long maxBuyIn, int tableSeatCount, int playerCount, int totalPlayerCount, int totalNoOfTables,
                                 ProtectionLevelType protectionLevelType, boolean anonymous, int subLiquidityType) {
        this.tableId = tableId;
        this.tableName = tableName;
        this.gameSpeed = gameSpeed;
        this.pokerGameType = pokerGameType;
        this.limitType = limitType;
        this.moneyType = moneyType;
        this.gameCurrencyCode = gameCurrencyCode;
        this.smallBlind = smallBlind;
        this.bigBlind = bigBlind;
        this.anteAmount = anteAmount;
        this.minBuyIn = minBuyIn;
        this.maxBuyIn = maxBuyIn;
        this.tableSeatCount = tableSeatCount;
        this.playerCount = playerCount;
        this.totalPlayerCount = totalPlayerCount;
        this.totalNoOfTables = totalNoOfTables;
        this.protectionLevelType = protectionLevelType;
        this.anonymous = anonymous;
        this.subLiquidityType = subLiquidityType;
    }

    /**
     * "€0.50/€1.00".
     */
    public String makeBlindsText(NumberFormatter formatter) {
        // Both blinds go through the same formatter, so they share currency and precision.
        return formatter.format(smallBlind) + "/" + formatter.format(bigBlind);
    }

    /**
     * "€20.00 - €100.00".
     */
    public String makeMinMaxBuyIn(NumberFormatter formatter) {
        // The minimum comes first and the maximum second, joined by a spaced dash.
        return formatter.format(minBuyIn) + " - " + formatter.format(maxBuyIn);
    }

    /**
     * "6 max"; two seats are "HU".
     */
    public String makeMaxSeat(int seats) {
        // Uses the seat count passed in, not the entry's own field: 2 gives "HU" and 9 gives "9
        // max".
        return seats == 2 ? "HU" : seats + " max";
    }

    /**
     * The short game label of a grouped cell: limit and game, "NLH", "PLO", "FL7".
     */
    public String getGroupingGameType(PokerBettingLimitType limit, PokerGameType game) {
        // Any limit other than pot or fixed is labelled "NL"; for example POT_LIMIT with OMAHA_HI
        // gives "PLO" and NO_LIMIT with STUD_HI_LOW gives "NL7".
        final String limitText = limit == PokerBettingLimitType.POT_LIMIT ? "PL" : limit == PokerBettingLimitType.FIXED_LIMIT ? "FL" : "NL";
        switch (game) {
            case OMAHA_HI:
            case OMAHA_HI_LOW:
                return limitText + "O";
            case STUD:
            case STUD_HI_LOW:
                return limitText + "7";
            // Any other game, Hold'em included, takes the "H" suffix.
            default:
                return limitText + "H";
        }
    }

    public int getTableId() { return tableId; }
    public String getTableName() { return tableName; }
    public GameSpeed getGameSpeed() { return gameSpeed; }
    public PokerGameType getPokerGameType() { return pokerGameType; }
    public PokerBettingLimitType getLimitType() { return limitType; }
    public PokerGameMoneyType getMoneyType() { return moneyType; }
    public String getGameCurrencyCode() { return gameCurrencyCode; }
    public long getSmallBlind() { return smallBlind; }
    public long getBigBlind() { return bigBlind; }
    public long getAnteAmount() { return anteAmount; }
    /**
     * The stakes limits are the buy-in bounds; the lobby uses the upper one as the buy-in when
     * joining a cash table.
     */
    public long getStakesLowerLimit() { return minBuyIn; }
    public long getStakesUpperLimit() { return maxBuyIn; }
    public int getTableSeatCount() { return tableSeatCount; }
    public int getPlayerCount() { return playerCount; }
    public int getTotalPlayerCount() { return totalPlayerCount; }
    public int getTotalNoOfTables() { return totalNoOfTables; }
    public ProtectionLevelType getProtectionLevelType() { return protectionLevelType; }
    public boolean isAnonymous() { return anonymous; }
    public int getSubLiquidityType() { return subLiquidityType; }
}
