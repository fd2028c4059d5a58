/*
 * The tournaments of one domain and category: a list of LSMTCTLobbyData, complete each time.
 */
package messages;

import common.Message;
import java.util.List;

public class ResponseMTCTLobbyList extends Message {

	private static final String MESSAGE_NAME = "ResponseMTCTLobbyList";

	private byte domain;
	private int category;
	private List tourneys;

	public ResponseMTCTLobbyList() {
	}

	public ResponseMTCTLobbyList(int msgNumber, byte domain, int category, List tourneys) {
		super(msgNumber);
		this.domain = domain;
		this.category = category;
		this.tourneys = tourneys;
	}

	public ResponseMTCTLobbyList(byte domain, int category, List tourneys) {
		super();
		this.domain = domain;
		this.category = category;
		this.tourneys = tourneys;
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public byte getDomain() {
		return this.domain;
	}

	public int getCategory() {
		return this.category;
	}

	public List getTourneys() {
		return this.tourneys;
	}

	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append(
				"|d-").append(this.domain).append(
				"|c-").append(this.category).append(
				"|t-").append(this.tourneys).toString();
	}
}
