/*
 * Changes to a tournament lobby: a raw list of delta events for one mtctId.
 */
package messages;

import common.Message;

import java.util.List;

/**
 * Pairs one tournament id with a raw list of delta events. The list is stored by reference, so the
 * caller's order and any later changes to it show through.
 */
public class ResponseTourneyLobbyDeltaChanges extends Message {

	private static final String MESSAGE_NAME = "ResponseTourneyLobbyDeltaChanges";

	private int mtctId;

	/**
	 * An untyped List; each element must be checked before it is cast.
	 */
	private List deltaEvents;

	public ResponseTourneyLobbyDeltaChanges() {
	}

	public ResponseTourneyLobbyDeltaChanges(int msgNumber, int mtctId, List deltaEvents) {
		super(msgNumber);
		this.mtctId = mtctId;
		this.deltaEvents = deltaEvents;
	}

	public ResponseTourneyLobbyDeltaChanges(int mtctId, List deltaEvents) {
		super();
		this.mtctId = mtctId;
		this.deltaEvents = deltaEvents;
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public int getMtctId() {
		return this.mtctId;
	}

	public List getDeltaEvents() {
		return this.deltaEvents;
	}

	/**
	 * The event list prints through its own toString, or as null if it was never set.
	 */
	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append(
				"|mI-").append(this.mtctId).append(
				"|dE-").append(this.deltaEvents).toString();
	}
}
