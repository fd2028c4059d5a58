/*
 * The currencies the server named for this session: ISO code to the symbol shown with amounts.
 */
package com.zenrino.context.state.data;

import java.util.HashMap;
import java.util.Map;

public class CurrencyCodeMap {

	private final Map<String, String> currencies;

	public CurrencyCodeMap(Map<String, String> currencies) {
		this.currencies = new HashMap<String, String>(currencies);
	}

	/**
	 * A copy, so a caller may add to it and build a new map from it.
	 */
	public Map<String, String> getCurrencies() {
		return new HashMap<String, String>(currencies);
	}

	/**
	 * Null for a code the server did not name.
	 */
	public String getSymbol(String currencyCode) {
		return currencies.get(currencyCode);
	}
}
