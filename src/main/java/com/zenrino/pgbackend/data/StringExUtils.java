/*
 * Turns server texts into display strings. A StringEx names a template by id; its text comes from
 * a StringExResolver (the texts the server sent) and its values fill the {0}, {1}, ... slots in
 * order. A value that is itself a StringEx is resolved first. When asked to, whole-number values
 * are shown as amounts through the given NumberFormatter. buildString fills a template the client
 * already holds the same way, from one value or from a Vector of values. A template the resolver
 * does not know gives an empty string; a slot without a value stays as written.
 */
package com.zenrino.pgbackend.data;

import com.zenrino.context.AppContext;
import com.zenrino.context.state.data.StringExResolver;
import com.zenrino.utils.NumberFormatter;

import java.util.Collections;
import java.util.List;
import java.util.Vector;

import common.StringEx;

public class StringExUtils {

	public static String makeString(StringEx stringEx, StringExResolver resolver) {
		return makeString(stringEx, null, resolver, null, false);
	}

	public static String makeString(StringEx stringEx, AppContext appContext, StringExResolver resolver,
	                                NumberFormatter numberFormatter, boolean formatAmounts) {
		if (stringEx == null || resolver == null) {
			return "";
		}
		String template = resolver.getString(stringEx.getTemplateID());
		if (template == null) {
			return "";
		}
		List params = stringEx.getParams() != null ? stringEx.getParams() : Collections.emptyList();
		return fill(template, params, resolver, formatAmounts ? numberFormatter : null);
	}

	public static String buildString(String template, AppContext appContext, StringExResolver resolver, Object values) {
		if (template == null) {
			return "";
		}
		List params = values instanceof Vector ? (Vector) values : Collections.singletonList(values);
		return fill(template, params, resolver, null);
	}

	private static String fill(String template, List params, StringExResolver resolver, NumberFormatter amountFormatter) {
		String result = template;
		for (int i = 0; i < params.size(); i++) {
			result = result.replace("{" + i + "}", valueText(params.get(i), resolver, amountFormatter));
		}
		return result;
	}

	private static String valueText(Object value, StringExResolver resolver, NumberFormatter amountFormatter) {
		if (value instanceof StringEx) {
			return makeString((StringEx) value, resolver);
		}
		if (amountFormatter != null && (value instanceof Long || value instanceof Integer)) {
			return amountFormatter.format(((Number) value).longValue());
		}
		return String.valueOf(value);
	}
}
