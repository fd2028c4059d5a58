/*
 * Rates for one currency pair, from fromCurrencyCode to toCurrencyCode: a raw vector of
 * FXConversionFactor, one per markup type. The vector may be null when the pair has no factors.
 */
package common.messages;

import common.Message;

import java.util.Vector;

public class FXRateData extends Message {

	private static final String MESSAGE_NAME = "FXRateData";

	private String fromCurrencyCode;

	private String toCurrencyCode;

	private Vector factors;

	public FXRateData() {
	}

	public FXRateData(int msgNumber, String fromCurrencyCode, String toCurrencyCode, Vector factors) {
		super(msgNumber);
		this.fromCurrencyCode = fromCurrencyCode;
		this.toCurrencyCode = toCurrencyCode;
		this.factors = factors;
	}

	public FXRateData(String fromCurrencyCode, String toCurrencyCode, Vector factors) {
		super();
		this.fromCurrencyCode = fromCurrencyCode;
		this.toCurrencyCode = toCurrencyCode;
		this.factors = factors;
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public String getFromCurrencyCode() {
		return this.fromCurrencyCode;
	}

	public String getToCurrencyCode() {
		return this.toCurrencyCode;
	}

	public Vector getFactors() {
		return this.factors;
	}

	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append(
				"|fCC-").append(this.fromCurrencyCode).append(
				"|tCC-").append(this.toCurrencyCode).append(
				"|f-").append(this.factors).toString();
	}
}
