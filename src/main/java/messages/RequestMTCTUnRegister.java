/*
 * Unregisters the user from a tournament, refunded the way it was paid (MtctRegType code).
 */
package messages;

import common.Message;

/**
 * Names a tournament and how its registration was paid, so the refund can follow the same route.
 */
public class RequestMTCTUnRegister extends Message {

	private static final String MESSAGE_NAME = "RequestMTCTUnRegister";

	private int mtctId;
	/**
	 * A raw int code that this class does not check against MtctRegType.
	 */
	private int regType;

	public RequestMTCTUnRegister() {
	}

	/**
	 * This form passes msgNumber to Message; the shorter form calls super() and leaves the number
	 * to Message.
	 */
	public RequestMTCTUnRegister(int msgNumber, int mtctId, int regType) {
		super(msgNumber);
		this.mtctId = mtctId;
		this.regType = regType;
	}

	public RequestMTCTUnRegister(int mtctId, int regType) {
		super();
		this.mtctId = mtctId;
		this.regType = regType;
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public int getMtctId() {
		return this.mtctId;
	}

	public int getRegType() {
		return this.regType;
	}

	/**
	 * Tournament 12 with reg type 1 logs |mI-12|rT-1.
	 */
	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append(
				"|mI-").append(this.mtctId).append(
				"|rT-").append(this.regType).toString();
	}
}
