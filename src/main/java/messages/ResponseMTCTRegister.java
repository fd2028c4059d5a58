/*
 * The answer to RequestMTCTRegister: error code 0 is success.
 */
package messages;

import common.Message;

/**
 * Holds a tournament id and an integer error code. Two constructors set them; they differ only in
 * whether a msgNumber is handed to Message.
 */
public class ResponseMTCTRegister extends Message {

	private static final String MESSAGE_NAME = "ResponseMTCTRegister";

	private int mtctId;
	private int errorCode;

	public ResponseMTCTRegister() {
	}

	public ResponseMTCTRegister(int msgNumber, int mtctId, int errorCode) {
		super(msgNumber);
		this.mtctId = mtctId;
		this.errorCode = errorCode;
	}

	public ResponseMTCTRegister(int mtctId, int errorCode) {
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
	 * Logs the inherited message number next to the id and code; for number 7, id 12 and code 0
	 * this gives |MN-ResponseMTCTRegister|mN-7|mI-12|eC-0.
	 */
	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append(
				"|mI-").append(this.mtctId).append(
				"|eC-").append(this.errorCode).toString();
	}
}
