/*
 * A server text by reference: the id of a template the client resolves through the texts the
 * server sent (DynamicStringEx), and the values that fill the template's {0}, {1}, ... slots. A
 * value may itself be a StringEx, which is resolved the same way.
 */
package common;

import java.util.Vector;

public class StringEx extends Message {

	private static final String MESSAGE_NAME = "StringEx";

	private int templateID;

	private Vector params;

	public StringEx() {
	}

	public StringEx(int msgNumber, int templateID, Vector params) {
		super(msgNumber);
		this.templateID = templateID;
		this.params = params;
	}

	public StringEx(int templateID, Vector params) {
		super();
		this.templateID = templateID;
		this.params = params;
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public int getTemplateID() {
		return this.templateID;
	}

	public Vector getParams() {
		return this.params;
	}

	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append(
				"|tID-").append(this.templateID).append(
				"|p-").append(this.params).toString();
	}
}
