/*
 * Turns the server's cash-table lines and Spins cards into the entries the lobbies show. Codes are the ordinals of the
 * client's enums; a code out of range falls back to the first value.
 */
package com.zenrino.lobby.data.pg;

import com.zenrino.context.state.data.StringExResolver;
import com.zenrino.lobby.mtct.vo.PGMtctLobbyEntry;
import com.zenrino.lobby.ring.vo.PGRingLobbyTableEntry;
import com.zenrino.lobby.sngjp.vo.PGSngJpLobbyEntry;
import com.zenrino.lobby.vo.CardType;
import com.zenrino.lobby.vo.MtctCategory;
import com.zenrino.pgbackend.data.StringExUtils;
import com.zenrino.poker.vo.GameSpeed;
import com.zenrino.poker.vo.PokerBettingLimitType;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.poker.vo.PokerGameType;
import com.zenrino.poker.vo.ProtectionLevelType;

import messages.RingLobbyTable;
import messages.SNGJPCard;

/**
 * All methods are static.
 */
public class LobbyConverterUtils {

    /**
     * A Spins card becomes a tournament template of category SNG_JP, and the card's own ids travel
     * alongside it.
     */
    public static PGSngJpLobbyEntry toSngJpEntry(SNGJPCard card, PokerGameMoneyType moneyType, StringExResolver resolver) {
        PGMtctLobbyEntry.Template template = new PGMtctLobbyEntry.Template();
        // The card name goes through StringExUtils with the resolver, while a ring table's name is
        // used as sent.
        template.entryName = StringExUtils.makeString(card.getName(), resolver);
        template.category = MtctCategory.SNG_JP;
        template.moneyType = moneyType;
        template.gameCurrencyCode = card.getGameCurrencyCode();
        template.buyIn = card.getBuyIn();
        template.entryFee = card.getTourneyFee();
        // Spins are always shown as three-handed. Seats and participants are fixed here and not
        // read from the card.
        template.maxSeats = 3;
        template.maxParticipants = 3;
        // The card type code is decoded through code(), so a bad code yields the first CardType.
        return new PGSngJpLobbyEntry(card.getSngJPId(), card.getCardPropertiesId(), code(CardType.values(), card.getCardType()), template, card.getWinUpToAmount());
    }

    public static PGRingLobbyTableEntry toRingEntry(RingLobbyTable table, PokerGameMoneyType moneyType) {
        // The arguments are positional and must follow the constructor's order. Speed, game type,
        // limit and protection level are the enum codes decoded by code().
        return new PGRingLobbyTableEntry(table.getTableId(), table.getTableName(), code(GameSpeed.values(), table.getGameSpeed()),
                code(PokerGameType.values(), table.getGameType()), code(PokerBettingLimitType.values(), table.getLimitType()), moneyType,
                table.getGameCurrencyCode(), table.getSmallBlind(), table.getBigBlind(), table.getAnte(), table.getMinBuyIn(), table.getMaxBuyIn(),
                table.getSeats(), table.getPlayers(), table.getTotalPlayers(), table.getTotalTables(),
                code(ProtectionLevelType.values(), table.getProtectionLevel()), table.getAnonymous(), table.getSubLiquidityType());
    }

    /**
     * Maps an ordinal to its enum constant. With three values, code 2 gives values[2], while -1 or
     * 5 give values[0]. An empty values array would fail at values[0].
     */
    private static <E> E code(E[] values, int code) {
        return code >= 0 && code < values.length ? values[code] : values[0];
    }
}
