/*
 * One conversion factor of a currency pair under a markup type (for example "cashgames"):
 * the factor the client applies from source to target and the reverse factor.
 */
package common.messages;

import common.Message;

/**
 * Holds one factor pair that the getters read back unchanged; nothing is checked, so a null markup
 * type or any double, zero included, passes through.
 */
public class FXConversionFactor extends Message {

	private static final String MESSAGE_NAME = "FXConversionFactor";

	private String markupType;

	/**
	 * The reverse factor is stored in its own field and is never computed from this one.
	 */
	private double conversionFactor4Client;

	private double reverseConversionFactor4Client;

	/**
	 * Leaves the markup type null, both factors 0.0 and the message number 0.
	 */
	public FXConversionFactor() {
	}

	public FXConversionFactor(int msgNumber, String markupType, double conversionFactor4Client, double reverseConversionFactor4Client) {
		super(msgNumber);
		this.markupType = markupType;
		this.conversionFactor4Client = conversionFactor4Client;
		this.reverseConversionFactor4Client = reverseConversionFactor4Client;
	}

	/**
	 * Same as the numbered constructor, but the message number stays 0.
	 */
	public FXConversionFactor(String markupType, double conversionFactor4Client, double reverseConversionFactor4Client) {
		super();
		this.markupType = markupType;
		this.conversionFactor4Client = conversionFactor4Client;
		this.reverseConversionFactor4Client = reverseConversionFactor4Client;
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public String getMarkupType() {
		return this.markupType;
	}

	public double getConversionFactor4Client() {
		return this.conversionFactor4Client;
	}

	public double getReverseConversionFactor4Client() {
		return this.reverseConversionFactor4Client;
	}

	/**
	 * For example, number 5, markup type cashgames and factors 1.1 and 0.9 print as
	 * |MN-FXConversionFactor|mN-5|mT-cashgames|cFC-1.1|rCFC-0.9.
	 */
	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append(
				"|mT-").append(this.markupType).append(
				"|cFC-").append(this.conversionFactor4Client).append(
				"|rCFC-").append(this.reverseConversionFactor4Client).toString();
	}
}
