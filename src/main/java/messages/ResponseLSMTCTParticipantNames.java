/*
 * Participant names of one tournament.
 */
package messages;

import common.Message;

public class ResponseLSMTCTParticipantNames extends Message {

	private static final String MESSAGE_NAME = "ResponseLSMTCTParticipantNames";

	private int mtctId;

	public ResponseLSMTCTParticipantNames() {
	}

	public ResponseLSMTCTParticipantNames(int msgNumber, int mtctId) {
		super(msgNumber);
		this.mtctId = mtctId;
	}

	public ResponseLSMTCTParticipantNames(int mtctId) {
		super();
		this.mtctId = mtctId;
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public int getMtctId() {
		return this.mtctId;
	}

	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append(
				"|mI-").append(this.mtctId).toString();
	}
}
