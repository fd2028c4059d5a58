/*
 * Asks the server for the details of the currencies whose codes the raw vector holds;
 * the reply is a CurrencyDetailsList.
 */
package messages;

import common.Message;

import java.util.Vector;

public class CurrencyDetailsRequest extends Message {

	private static final String MESSAGE_NAME = "CurrencyDetailsRequest";

	private Vector currencyCodes;

	public CurrencyDetailsRequest() {
	}

	public CurrencyDetailsRequest(int msgNumber, Vector currencyCodes) {
		super(msgNumber);
		this.currencyCodes = currencyCodes;
	}

	public CurrencyDetailsRequest(Vector currencyCodes) {
		super();
		this.currencyCodes = currencyCodes;
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public Vector getCurrencyCodes() {
		return this.currencyCodes;
	}

	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append(
				"|cC-").append(this.currencyCodes).toString();
	}
}
