/*
 * Message named PrevPlayingGTs that holds a raw list gtList and a boolean isFullList. Values go in
 * through the constructors or setters unchanged and come back out through the getters, with the
 * list returned by reference.
 */
package messages;

import common.Message;

import java.util.List;

public class PrevPlayingGTs extends Message {

	private static final String MESSAGE_NAME = "PrevPlayingGTs";

	private List gtList;

	private boolean isFullList;

	public PrevPlayingGTs() {
	}

	public PrevPlayingGTs(int msgNumber, List gtList, boolean isFullList) {
		super(msgNumber);
		this.gtList = gtList;
		this.isFullList = isFullList;
	}

	public PrevPlayingGTs(List gtList, boolean isFullList) {
		super();
		this.gtList = gtList;
		this.isFullList = isFullList;
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public List getGtList() {
		return this.gtList;
	}

	public boolean getIsFullList() {
		return this.isFullList;
	}

	public void setGtList(List gtList) {
		this.gtList = gtList;
	}

	public void setIsFullList(boolean isFullList) {
		this.isFullList = isFullList;
	}

	/**
	 * For gtList [3, 4] and isFullList true, this yields |MN-PrevPlayingGTs|mN-, then the message
	 * number, then |gL-[3, 4]|iFL-true.
	 */
	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append("|gL-").append(
				this.gtList).append("|iFL-").append(this.isFullList).toString();
	}
}
