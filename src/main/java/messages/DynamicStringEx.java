/*
 * One localized text the server sends for a literal id; StringEx templates and literals
 * that name this id resolve to literalValue.
 */
package messages;

import common.Message;

public class DynamicStringEx extends Message {

	private static final String MESSAGE_NAME = "DynamicStringEx";

	private int literalId;

	private String literalValue;

	public DynamicStringEx() {
	}

	public DynamicStringEx(int msgNumber, int literalId, String literalValue) {
		super(msgNumber);
		this.literalId = literalId;
		this.literalValue = literalValue;
	}

	public DynamicStringEx(int literalId, String literalValue) {
		super();
		this.literalId = literalId;
		this.literalValue = literalValue;
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public int getLiteralId() {
		return this.literalId;
	}

	public String getLiteralValue() {
		return this.literalValue;
	}

	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append(
				"|lI-").append(this.literalId).append(
				"|lV-").append(this.literalValue).toString();
	}
}
