/*
 * One Spins lobby entry: a normal card, an ultra card, or both for the same game (SPINS_BOTH),
 * with the most a winner can take. Entries are copied rather than changed once handed out.
 */
package com.zenrino.lobby.sngjp.vo;

import com.zenrino.lobby.mtct.vo.PGMtctLobbyEntry;
import com.zenrino.lobby.vo.CardType;
import com.zenrino.poker.table.vo.BaseTableSpec;
import com.zenrino.poker.vo.PokerBettingLimitType;

public class PGSngJpLobbyEntry extends PGMtctLobbyEntry {

    private int sngJpId;
    private int ultraId;
    private final int cardPropertiesId;
    private CardType cardType;
    private String name;
    private String ultraName;
    private long winUpToAmount;
    private boolean ultraClicked;

    public PGSngJpLobbyEntry(int sngJpId, int cardPropertiesId, CardType cardType, Template template, long winUpToAmount) {
        super(sngJpId, template);
        this.sngJpId = sngJpId;
        this.cardPropertiesId = cardPropertiesId;
        this.cardType = cardType;
        this.winUpToAmount = winUpToAmount;
    }

    public PGSngJpLobbyEntry(PGSngJpLobbyEntry other) {
        super(other);
        sngJpId = other.sngJpId;
        ultraId = other.ultraId;
        cardPropertiesId = other.cardPropertiesId;
        cardType = other.cardType;
        name = other.name;
        ultraName = other.ultraName;
        winUpToAmount = other.winUpToAmount;
        ultraClicked = other.ultraClicked;
    }

    public int getSngJpId() { return sngJpId; }
    public void setSngJpId(int sngJpId) { this.sngJpId = sngJpId; }
    public int getUltraId() { return ultraId; }
    public void setUltraId(int ultraId) { this.ultraId = ultraId; }
    public int getCardPropertiesId() { return cardPropertiesId; }
    public CardType getCardType() { return cardType; }
    public void setCardType(CardType cardType) { this.cardType = cardType; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getUltraName() { return ultraName; }
    public void setUltraName(String ultraName) { this.ultraName = ultraName; }
    public long getWinUpToAmount() { return winUpToAmount; }
    public long getTourneyFee() { return getEntryFee(); }
    public boolean getUltraClicked() { return ultraClicked; }
    public void setUltraClicked(boolean ultraClicked) { this.ultraClicked = ultraClicked; }

    /**
     * The Spins table as the card describes it: game and limit from the short form ("PLO": pot
     * limit, "FLH": fixed limit, no limit otherwise), money and seats. The card names no blinds;
     * they come with the game's levels.
     */
    public BaseTableSpec getSpec() {
        final String game = getShortFormOfGameTypeWithLimit();
        final PokerBettingLimitType limit = game.startsWith("PL") ? PokerBettingLimitType.POT_LIMIT
                : game.startsWith("FL") ? PokerBettingLimitType.FIXED_LIMIT : PokerBettingLimitType.NO_LIMIT;
        return new BaseTableSpec(getPokerGameType(), limit, getMoneyType(), getMaxSeats(), 0, 0, 0);
    }
}
