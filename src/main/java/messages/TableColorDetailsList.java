/*
 * Message named TableColorDetailsList that wraps one raw list of table color details and an int
 * domainID. It only stores, returns and prints these two values, and it holds the list by
 * reference.
 */
package messages;

import common.Message;

import java.util.List;

public class TableColorDetailsList extends Message {

	private static final String MESSAGE_NAME = "TableColorDetailsList";

	private List tableColorDetailsList;

	private int domainID;

	public TableColorDetailsList() {
	}

	/**
	 * Hands msgNumber to Message, then stores the list reference and domainID unchanged.
	 */
	public TableColorDetailsList(int msgNumber, List tableColorDetailsList,
			int domainID) {
		super(msgNumber);
		this.tableColorDetailsList = tableColorDetailsList;
		this.domainID = domainID;
	}

	public TableColorDetailsList(List tableColorDetailsList, int domainID) {
		super();
		this.tableColorDetailsList = tableColorDetailsList;
		this.domainID = domainID;
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public int getDomainID() {
		return this.domainID;
	}

	public List getTableColorDetailsList() {
		return this.tableColorDetailsList;
	}

	public void setDomainID(int domainID) {
		this.domainID = domainID;
	}

	public void setTableColorDetailsList(List tableColorDetailsList) {
		this.tableColorDetailsList = tableColorDetailsList;
	}

	/**
	 * With domainID 7 and a standard empty list, the line ends |tCDL-[]|dID-7.
	 */
	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append("|tCDL-").append(
				this.tableColorDetailsList).append("|dID-").append(
				this.domainID).toString();
	}
}
