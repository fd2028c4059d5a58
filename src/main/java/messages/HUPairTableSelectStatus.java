/*
 * The heads-up tables of a "play another table" choice and whether one was selected.
 */
package messages;

import common.Message;

import java.util.List;

/**
 * The no-argument constructor leaves tables null and selected false; the other two keep the list
 * as passed, without copying.
 */
public class HUPairTableSelectStatus extends Message {

	private static final String MESSAGE_NAME = "HUPairTableSelectStatus";

	private List tables;

	private boolean selected;

	public HUPairTableSelectStatus() {
	}

	public HUPairTableSelectStatus(int msgNumber, List tables, boolean selected) {
		super(msgNumber);
		this.tables = tables;
		this.selected = selected;
	}

	public HUPairTableSelectStatus(List tables, boolean selected) {
		super();
		this.tables = tables;
		this.selected = selected;
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public List getTables() {
		return this.tables;
	}

	/**
	 * Named get rather than is, unlike the boolean getters of other messages such as
	 * DealMakingStatus.isOwn.
	 */
	public boolean getSelected() {
		return this.selected;
	}

	public String toString() {
		// selected prints as true or false, for example |MN-HUPairTableSelectStatus|mN-1|t-[11,
		// 12]|s-true.
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append(
				"|t-").append(this.tables).append(
				"|s-").append(this.selected).toString();
	}
}
