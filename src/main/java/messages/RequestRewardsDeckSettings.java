/*
 * Tells the server whether the user wants the rewards deck (reward surfacing at the tables) and
 * its nudges shown.
 */
package messages;

import common.Message;

/**
 * Two independent flags, so the deck and its nudges are switched separately. Nudges on with the
 * deck off is not prevented here.
 */
public class RequestRewardsDeckSettings extends Message {

	private static final String MESSAGE_NAME = "RequestRewardsDeckSettings";

	private boolean rewardsDeckEnabled;

	private boolean nudgeEnabled;

	/**
	 * An empty instance asks for both features off, since both booleans default to false.
	 */
	public RequestRewardsDeckSettings() {
	}

	/**
	 * No msgNumber form exists; super() leaves the number to Message.
	 */
	public RequestRewardsDeckSettings(boolean rewardsDeckEnabled, boolean nudgeEnabled) {
		super();
		this.rewardsDeckEnabled = rewardsDeckEnabled;
		this.nudgeEnabled = nudgeEnabled;
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public boolean getRewardsDeckEnabled() {
		return this.rewardsDeckEnabled;
	}

	public boolean getNudgeEnabled() {
		return this.nudgeEnabled;
	}

	/**
	 * Deck on and nudges off logs |rDE-true|nE-false.
	 */
	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append(
				"|rDE-").append(this.rewardsDeckEnabled).append(
				"|nE-").append(this.nudgeEnabled).toString();
	}
}
