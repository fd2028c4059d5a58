/*
 * A raw vector of CurrencyDetails, sent at session start and in reply to a
 * CurrencyDetailsRequest.
 */
package messages;

import common.Message;

import java.util.Vector;

/**
 * The vector is stored and returned as the same object, not copied, so changes made through
 * getCurrencies change this message.
 */
public class CurrencyDetailsList extends Message {

	private static final String MESSAGE_NAME = "CurrencyDetailsList";

	private Vector currencies;

	public CurrencyDetailsList() {
	}

	public CurrencyDetailsList(int msgNumber, Vector currencies) {
		super(msgNumber);
		this.currencies = currencies;
	}

	public CurrencyDetailsList(Vector currencies) {
		super();
		this.currencies = currencies;
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public Vector getCurrencies() {
		return this.currencies;
	}

	/**
	 * The vector prints with its own toString, in the form [a, b], each element through its own
	 * toString; a null vector prints as null.
	 */
	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append(
				"|c-").append(this.currencies).toString();
	}
}
