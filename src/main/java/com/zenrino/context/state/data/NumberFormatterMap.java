/*
 * One NumberFormatter per currency of a CurrencyCodeMap, made when first asked for. Play money
 * and a currency without a known symbol use NumberFormatter.EMPTY.
 */
package com.zenrino.context.state.data;

import com.zenrino.utils.NumberFormatter;

import java.util.HashMap;
import java.util.Map;

public class NumberFormatterMap {

	private final CurrencyCodeMap currencyCodeMap;
	private final Map<String, NumberFormatter> formatters = new HashMap<String, NumberFormatter>();

	public NumberFormatterMap(CurrencyCodeMap currencyCodeMap) {
		this.currencyCodeMap = currencyCodeMap;
	}

	public synchronized NumberFormatter formatterForEntry(String currencyCode, boolean playMoney) {
		String symbol = currencyCodeMap.getSymbol(currencyCode);
		if (playMoney || symbol == null) {
			return NumberFormatter.EMPTY;
		}
		NumberFormatter formatter = formatters.get(currencyCode);
		if (formatter == null) {
			formatter = new NumberFormatter(symbol);
			formatters.put(currencyCode, formatter);
		}
		return formatter;
	}
}
