/*
 * The screen names of the players registered in a tournament.
 */
package messages;

import common.Message;

import java.util.List;

/**
 * Pairs a tournament id with a raw List of names. The list is kept by reference, not copied, so
 * changes made to it after construction show through getNames and toString.
 */
public class ResponseLSMTCTParticipantNames extends Message {

	private static final String MESSAGE_NAME = "ResponseLSMTCTParticipantNames";

	private int mtctId;
	private List names;

	public ResponseLSMTCTParticipantNames() {
	}

	public ResponseLSMTCTParticipantNames(int msgNumber, int mtctId, List names) {
		super(msgNumber);
		this.mtctId = mtctId;
		this.names = names;
	}

	public ResponseLSMTCTParticipantNames(int mtctId, List names) {
		super();
		this.mtctId = mtctId;
		this.names = names;
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public int getMtctId() {
		return this.mtctId;
	}

	public List getNames() {
		return this.names;
	}

	/**
	 * An unset list prints as null; a set one prints through the list's own toString.
	 */
	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append(
				"|mI-").append(this.mtctId).append(
				"|n-").append(this.names).toString();
	}
}
