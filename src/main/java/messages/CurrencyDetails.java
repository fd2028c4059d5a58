/*
 * One currency the server knows: its ISO code and the symbol shown with amounts.
 */
package messages;

import common.Message;

/**
 * Both fields are plain strings taken as given; nothing here checks the code's format or that the
 * symbol is non-empty.
 */
public class CurrencyDetails extends Message {

	private static final String MESSAGE_NAME = "CurrencyDetails";

	private String code;

	private String symbol;

	public CurrencyDetails() {
	}

	public CurrencyDetails(int msgNumber, String code, String symbol) {
		super(msgNumber);
		this.code = code;
		this.symbol = symbol;
	}

	public CurrencyDetails(String code, String symbol) {
		super();
		this.code = code;
		this.symbol = symbol;
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public String getCode() {
		return this.code;
	}

	public String getSymbol() {
		return this.symbol;
	}

	/**
	 * new CurrencyDetails(4, "USD", "$") prints as |MN-CurrencyDetails|mN-4|c-USD|s-$.
	 */
	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append(
				"|c-").append(this.code).append(
				"|s-").append(this.symbol).toString();
	}
}
