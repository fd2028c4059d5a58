/*
 * Snapshot of the server's foreign exchange rates: a raw vector of FXRateData, one
 * entry per currency pair, each holding its conversion factors by markup type.
 */
package common.messages;

import common.Message;

import java.util.Vector;

public class FXRateSnapshot extends Message {

	private static final String MESSAGE_NAME = "FXRateSnapshot";

	private Vector fxRates;

	public FXRateSnapshot() {
	}

	public FXRateSnapshot(int msgNumber, Vector fxRates) {
		super(msgNumber);
		this.fxRates = fxRates;
	}

	public FXRateSnapshot(Vector fxRates) {
		super();
		this.fxRates = fxRates;
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public Vector getFxRates() {
		return this.fxRates;
	}

	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append(
				"|fR-").append(this.fxRates).toString();
	}
}
