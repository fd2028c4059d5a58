/*
 * Turns the server's lobby lines into the entries the lobbies show. Codes are the ordinals of the
 * client's enums; a code out of range falls back to the first value.
 */
package com.zenrino.lobby.data.pg;

import com.zenrino.context.state.data.StringExResolver;
import com.zenrino.lobby.mtct.vo.PGMtctLobbyEntry;
import com.zenrino.lobby.ring.vo.PGRingLobbyTableEntry;
import com.zenrino.lobby.sngjp.vo.PGSngJpLobbyEntry;
import com.zenrino.lobby.vo.CardType;
import com.zenrino.lobby.vo.MtctBountyType;
import com.zenrino.lobby.vo.MtctBuyInType;
import com.zenrino.lobby.vo.MtctCategory;
import com.zenrino.lobby.vo.MtctStatus;
import com.zenrino.pgbackend.data.StringExUtils;
import com.zenrino.poker.vo.GameSpeed;
import com.zenrino.poker.vo.PokerBettingLimitType;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.poker.vo.PokerGameSpeedType;
import com.zenrino.poker.vo.PokerGameType;
import com.zenrino.poker.vo.ProtectionLevelType;

import messages.LSMTCTLobbyData;
import messages.RingLobbyTable;
import messages.SNGJPCard;

public class LobbyConverterUtils {

    public static PGSngJpLobbyEntry toSngJpEntry(SNGJPCard card, PokerGameMoneyType moneyType, StringExResolver resolver) {
        PGSngJpLobbyEntry entry = new PGSngJpLobbyEntry(card.getSngJPId(), card.getCardPropertiesId(), code(CardType.values(), card.getCardType()),
                moneyType, card.getGameCurrencyCode(), card.getBuyIn(), card.getTourneyFee(), card.getWinUpToAmount());
        entry.getTemplate().entryName = StringExUtils.makeString(card.getName(), resolver);
        return entry;
    }

    public static PGMtctLobbyEntry toMtctEntry(LSMTCTLobbyData data, PokerGameMoneyType moneyType, StringExResolver resolver) {
        PGMtctLobbyEntry entry = new PGMtctLobbyEntry(data.getMtctId(), code(MtctCategory.values(), data.getCategory()), moneyType,
                data.getGameCurrencyCode(), StringExUtils.makeString(data.getName(), resolver)) {
            {
                mtctStatus = code(MtctStatus.values(), data.getStatus());
                buyIn = data.getBuyIn();
                tourneyFee = data.getTourneyFee();
                buyInType = code(MtctBuyInType.values(), data.getBuyInType());
                lateRegistration = data.getLateRegistration();
                noOfParticipants = data.getNoOfParticipants();
                maxParticipantCount = data.getMaxParticipants();
                maxSeats = data.getMaxSeats();
                totalPrizePool = data.getTotalPrizePool();
                startTime = data.getStartTime();
                pokerGameType = code(PokerGameType.values(), data.getGameType());
                limitType = code(PokerBettingLimitType.values(), data.getLimitType());
                gameSpeedType = code(PokerGameSpeedType.values(), data.getSpeedType());
                mtctBountyType = code(MtctBountyType.values(), data.getBountyType());
                segment = data.getSegment();
                registered = data.getRegistered();
                template.defaultChips = data.getDefaultChips();
            }
        };
        return new PGMtctLobbyEntry(entry);
    }

    public static PGRingLobbyTableEntry toRingEntry(RingLobbyTable table, PokerGameMoneyType moneyType) {
        return new PGRingLobbyTableEntry(table.getTableId(), table.getTableName(), code(GameSpeed.values(), table.getGameSpeed()),
                code(PokerGameType.values(), table.getGameType()), code(PokerBettingLimitType.values(), table.getLimitType()), moneyType,
                table.getGameCurrencyCode(), table.getSmallBlind(), table.getBigBlind(), table.getAnte(), table.getMinBuyIn(), table.getMaxBuyIn(),
                table.getSeats(), table.getPlayers(), table.getTotalPlayers(), table.getTotalTables(),
                code(ProtectionLevelType.values(), table.getProtectionLevel()), table.getAnonymous(), table.getSubLiquidityType());
    }

    private static <E> E code(E[] values, int code) {
        return code >= 0 && code < values.length ? values[code] : values[0];
    }
}
