/*
 * Helpers the screens share: the server domain of a money type, number formatters for a game's currency (play money has no symbol)
 * and for the user's balance, and currency converters from a game's currency to a balance
 * currency with the server's tournament FX rates.
 */
package com.zenrino.poker.utils;

import com.zenrino.context.AppContext;
import com.zenrino.context.state.BackendDataState;
import com.zenrino.pgbackend.IPGPokerBackend;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.utils.CurrencyConverter;
import com.zenrino.utils.CurrencyRate;
import com.zenrino.utils.NamedMessageFormat;
import com.zenrino.utils.NumberFormatter;

public class ToolBox {

    private ToolBox() {
    }

    public static IPGPokerBackend.Domain toDomain(PokerGameMoneyType moneyType) {
        return moneyType == PokerGameMoneyType.PLAY ? IPGPokerBackend.Domain.Play : IPGPokerBackend.Domain.Real;
    }

    public static NumberFormatter gameCurrencyNumberFormatter(AppContext appContext, PokerGameMoneyType moneyType, String currencyCode) {
        BackendDataState data = appContext.sessionState() == null ? null : appContext.sessionState().backendDataState();
        if (data == null || data.numberFormatterMap() == null || currencyCode == null) {
            return NumberFormatter.EMPTY;
        }
        return data.numberFormatterMap().formatterForEntry(currencyCode, moneyType != PokerGameMoneyType.REAL);
    }

    /**
     * The formatter of the user's balance: the currency the app config names as the balance's,
     * or a bare number when there is none.
     */
    public static NumberFormatter userCurrencyNumberFormatterWithType(AppContext appContext) {
        String symbol = appContext.appConfig().getCurrencySymbol();
        return symbol == null ? NumberFormatter.EMPTY : new NumberFormatter(symbol);
    }

    /**
     * Converts from the game's currency to balanceCurrencyCode with the server's rate; without a
     * rate (or for the same currency) amounts stay as they are.
     */
    public static CurrencyConverter currencyConverter(AppContext appContext, NumberFormatter gameFormatter, String gameCurrencyCode, String balanceCurrencyCode) {
        double factor = 1;
        BackendDataState data = appContext.sessionState() == null ? null : appContext.sessionState().backendDataState();
        if (data != null && data.conversionRateMap() != null && gameCurrencyCode != null && !gameCurrencyCode.equals(balanceCurrencyCode)) {
            CurrencyRate rate = data.conversionRateMap().getRate(gameCurrencyCode, balanceCurrencyCode);
            if (rate != null) {
                factor = rate.getFactor();
            } else {
                balanceCurrencyCode = gameCurrencyCode;
            }
        }
        return new CurrencyConverter(gameFormatter, gameCurrencyCode, balanceCurrencyCode == null ? gameCurrencyCode : balanceCurrencyCode, factor);
    }

    /**
     * The address of a page of the app named by its URL key "scope:name-url" (as "portal:cashier-url":
     * the app config's external_urls page "cashier"), with its {variables} filled by the app state's
     * resolver; null when the config has no such page.
     */
    public static String resolveUrl(AppContext appContext, String urlKey) {
        return resolveUrl(appContext, urlKey, appContext.appState().getVariableResolver());
    }

    /**
     * The same with the variables filled by the given resolver.
     */
    public static String resolveUrl(AppContext appContext, String urlKey, NamedMessageFormat.IVariableResolver resolver) {
        String name = urlKey.substring(urlKey.indexOf(':') + 1);
        if (name.endsWith("-url")) {
            name = name.substring(0, name.length() - "-url".length());
        }
        name = name.replace('-', '_');
        String template = appContext.appConfig().getExternalUrls() != null ? appContext.appConfig().getExternalUrlWithName(name) : null;
        return template == null ? null : NamedMessageFormat.format(template, resolver);
    }

    /**
     * The rate of a real-money game's currency to the fixed balance currency, as the registration's
     * table info shows it ("1 EUR = 1.07 USD"); empty for play money or one currency on both sides.
     */
    public static String currencyRateForRegTableInfo(AppContext appContext, PokerGameMoneyType moneyType, String gameCurrencyCode) {
        String fixedCurrencyCode = appContext.appConfig().getFixCurrencyCode();
        if (moneyType != PokerGameMoneyType.REAL || fixedCurrencyCode == null) {
            return "";
        }
        CurrencyConverter converter = currencyConverter(appContext, gameCurrencyNumberFormatter(appContext, moneyType, gameCurrencyCode), gameCurrencyCode, fixedCurrencyCode);
        return converter.isMultiCurrency() ? converter.makeShortTitle() : "";
    }
}
