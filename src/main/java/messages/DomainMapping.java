/*
 * Maps the server's domain names to their addresses, as a raw map of strings.
 */
package messages;

import common.Message;

import java.util.Map;

/**
 * The raw Map is stored and returned as passed, so its keys and values are not checked to be
 * strings, and later changes to the map show through getDomainMap.
 */
public class DomainMapping extends Message {

	private static final String MESSAGE_NAME = "DomainMapping";

	private Map domainMap;

	public DomainMapping() {
	}

	public DomainMapping(int msgNumber, Map domainMap) {
		super(msgNumber);
		this.domainMap = domainMap;
	}

	public DomainMapping(Map domainMap) {
		super();
		this.domainMap = domainMap;
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public Map getDomainMap() {
		return this.domainMap;
	}

	/**
	 * The map prints with its own toString, for a HashMap as {key=value, ...}; a null map prints
	 * null.
	 */
	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append(
				"|dM-").append(this.domainMap).toString();
	}
}
