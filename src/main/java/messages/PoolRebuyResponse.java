/*
 * Result of a rebuy for the pool entry with this id: the status code (0 success), an
 * optional server text and the user's balance afterwards.
 */
package messages;

import common.Message;
import common.StringEx;

public class PoolRebuyResponse extends Message {

	private static final String MESSAGE_NAME = "PoolRebuyResponse";

	private long entryId;

	/**
	 * The status code is stored as given; any non-zero value is kept as it is.
	 */
	private int rebuyStatus;

	private StringEx messageToClient;

	/**
	 * The balance object is kept by reference, and the getter returns that same instance.
	 */
	private UserBalance userBalance;

	/**
	 * Leaves the status at 0, which is the success code, and leaves the text and the balance null.
	 * Readers cannot tell such a message from a real success by the status alone.
	 */
	public PoolRebuyResponse() {
	}

	public PoolRebuyResponse(int msgNumber, long entryId, int rebuyStatus, StringEx messageToClient, UserBalance userBalance) {
		super(msgNumber);
		this.entryId = entryId;
		this.rebuyStatus = rebuyStatus;
		this.messageToClient = messageToClient;
		this.userBalance = userBalance;
	}

	public PoolRebuyResponse(long entryId, int rebuyStatus, StringEx messageToClient, UserBalance userBalance) {
		super();
		this.entryId = entryId;
		this.rebuyStatus = rebuyStatus;
		this.messageToClient = messageToClient;
		this.userBalance = userBalance;
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public long getEntryId() {
		return this.entryId;
	}

	public int getRebuyStatus() {
		return this.rebuyStatus;
	}

	public StringEx getMessageToClient() {
		return this.messageToClient;
	}

	/**
	 * May be null, for example after the no-argument constructor.
	 */
	public UserBalance getUserBalance() {
		return this.userBalance;
	}

	public String toString() {
		// The text and the balance are appended through their own toString. For example, entry
		// 40001 with status 0 and no text gives "...|eI-40001|rS-0|mTC-null|uB-<balance>".
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append(
				"|eI-").append(this.entryId).append(
				"|rS-").append(this.rebuyStatus).append(
				"|mTC-").append(this.messageToClient).append(
				"|uB-").append(this.userBalance).toString();
	}
}
