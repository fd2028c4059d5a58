/*
 * The answer to RequestMTCTUnRegister: error code 0 is success.
 */
package messages;

import common.Message;

/**
 * Has the same shape as the registration reply: a tournament id and an integer error code, set in
 * a constructor and only read back through getters.
 */
public class ResponseMTCTUnRegister extends Message {

	private static final String MESSAGE_NAME = "ResponseMTCTUnRegister";

	private int mtctId;
	private int errorCode;

	public ResponseMTCTUnRegister() {
	}

	public ResponseMTCTUnRegister(int msgNumber, int mtctId, int errorCode) {
		super(msgNumber);
		this.mtctId = mtctId;
		this.errorCode = errorCode;
	}

	/**
	 * Leaves msgNumber to Message's no-arg constructor; use the three-argument form to set it.
	 */
	public ResponseMTCTUnRegister(int mtctId, int errorCode) {
		super();
		this.mtctId = mtctId;
		this.errorCode = errorCode;
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public int getMtctId() {
		return this.mtctId;
	}

	public int getErrorCode() {
		return this.errorCode;
	}

	/**
	 * Writes the fields in declaration order behind the short labels mI- and eC-.
	 */
	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append(
				"|mI-").append(this.mtctId).append(
				"|eC-").append(this.errorCode).toString();
	}
}
