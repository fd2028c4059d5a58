/*
 * The exchange rates of the last FX snapshot, by currency pair (see makeKey). A pair the snapshot
 * had no cash-game rate for has no entry.
 */
package com.zenrino.context.state.data;

import com.zenrino.utils.CurrencyRate;

import java.util.HashMap;
import java.util.Map;

public class ConversionRateMap {

	private final Map<String, CurrencyRate> rates;

	public ConversionRateMap(Map<String, CurrencyRate> rates) {
		this.rates = new HashMap<String, CurrencyRate>(rates);
	}

	public static String makeKey(String fromCurrencyCode, String toCurrencyCode) {
		return fromCurrencyCode + ">" + toCurrencyCode;
	}

	/**
	 * Null when there is no rate from the one currency to the other.
	 */
	public CurrencyRate getRate(String fromCurrencyCode, String toCurrencyCode) {
		return rates.get(makeKey(fromCurrencyCode, toCurrencyCode));
	}
}
