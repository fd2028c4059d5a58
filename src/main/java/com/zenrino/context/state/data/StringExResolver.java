/*
 * The texts the server sent for this session, by literal id. StringEx templates and values are
 * resolved through it; a later text for an id replaces the earlier one.
 */
package com.zenrino.context.state.data;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StringExResolver {

	private final Map<Integer, String> strings = new ConcurrentHashMap<Integer, String>();

	public void updateStringId(int literalId, String literalValue) {
		strings.put(literalId, literalValue);
	}

	/**
	 * Null when the server sent no text for the id.
	 */
	public String getString(int literalId) {
		return strings.get(literalId);
	}
}
