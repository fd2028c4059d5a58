/*
 * Small helpers shared by the poker screens: the server domain of a money type and the number
 * formatter for a game's currency.
 */
package com.zenrino.poker.utils;

import com.zenrino.context.AppContext;
import com.zenrino.pgbackend.IPGPokerBackend;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.utils.NumberFormatter;

public class ToolBox {

    public static IPGPokerBackend.Domain toDomain(PokerGameMoneyType moneyType) {
        return moneyType == PokerGameMoneyType.PLAY ? IPGPokerBackend.Domain.Play : IPGPokerBackend.Domain.Real;
    }

    public static NumberFormatter gameCurrencyNumberFormatter(AppContext appContext, PokerGameMoneyType moneyType, String currencyCode) {
        return appContext.sessionState().backendDataState().numberFormatterMap()
                .formatterForEntry(currencyCode, moneyType == PokerGameMoneyType.PLAY);
    }
}
