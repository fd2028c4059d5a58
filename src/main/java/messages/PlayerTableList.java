/*
 * Message named PlayerTableList that carries a list of tableIds, a list of ffEntryIds and a single
 * int failedTableId. All three values pass through the constructors or setters unchanged, and
 * toString prints them as tagged, pipe-separated pairs.
 */
package messages;

import common.Message;

import java.util.List;

public class PlayerTableList extends Message {

	private static final String MESSAGE_NAME = "PlayerTableList";

	private List tableIds;

	private List ffEntryIds;

	private int failedTableId;

	public PlayerTableList() {
	}

	/**
	 * Both lists are stored by reference with no copy or null check; super(msgNumber) sets the
	 * inherited message number.
	 */
	public PlayerTableList(int msgNumber, List tableIds, List ffEntryIds,
			int failedTableId) {
		super(msgNumber);
		this.tableIds = tableIds;
		this.ffEntryIds = ffEntryIds;
		this.failedTableId = failedTableId;
	}

	/**
	 * Calls Message's no-argument constructor, so msgNumber keeps whatever that constructor gives
	 * it.
	 */
	public PlayerTableList(List tableIds,
			List ffEntryIds, int failedTableId) {
		super();
		this.tableIds = tableIds;
		this.ffEntryIds = ffEntryIds;
		this.failedTableId = failedTableId;
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public int getFailedTableId() {
		return this.failedTableId;
	}

	public List getFfEntryIds() {
		return this.ffEntryIds;
	}

	public List getTableIds() {
		return this.tableIds;
	}

	public void setFailedTableId(int failedTableId) {
		this.failedTableId = failedTableId;
	}

	public void setFfEntryIds(List ffEntryIds) {
		this.ffEntryIds = ffEntryIds;
	}

	public void setTableIds(List tableIds) {
		this.tableIds = tableIds;
	}

	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append("|tI-").append(
				this.tableIds).append("|fEI-").append(this.ffEntryIds).append(
				"|fTI-").append(this.failedTableId).toString();
	}
}
