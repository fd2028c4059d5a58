/*
 * Cash tables and fast-forward pools of one domain: RingLobbyTable lines added or changed, the
 * ids removed, and whether the list is complete (the client then drops what it held).
 */
package messages;

import common.Message;
import java.util.List;

/**
 * Bundles one byte domain with two raw lists, the tables and the deleted table ids, plus a
 * full-update flag. Every value is stored as passed and returned as is. Nothing here checks the
 * element types, so a reader must cast each element it takes out of a list.
 */
public class ResponseRingLobbyTables extends Message {

	private static final String MESSAGE_NAME = "ResponseRingLobbyTables";

	/**
	 * Kept as a byte, so toString prints it as a signed decimal between -128 and 127.
	 */
	private byte domain;
	private List tables;
	private List deletedTableIds;
	private boolean isFullUpdate;

	public ResponseRingLobbyTables() {
	}

	public ResponseRingLobbyTables(int msgNumber, byte domain, List tables, List deletedTableIds, boolean isFullUpdate) {
		super(msgNumber);
		this.domain = domain;
		this.tables = tables;
		this.deletedTableIds = deletedTableIds;
		this.isFullUpdate = isFullUpdate;
	}

	public ResponseRingLobbyTables(byte domain, List tables, List deletedTableIds, boolean isFullUpdate) {
		super();
		this.domain = domain;
		this.tables = tables;
		this.deletedTableIds = deletedTableIds;
		this.isFullUpdate = isFullUpdate;
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public byte getDomain() {
		return this.domain;
	}

	public List getTables() {
		return this.tables;
	}

	public List getDeletedTableIds() {
		return this.deletedTableIds;
	}

	public boolean getIsFullUpdate() {
		return this.isFullUpdate;
	}

	/**
	 * Each list prints through its own toString; a list never set prints as null.
	 */
	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append(
				"|d-").append(this.domain).append(
				"|t-").append(this.tables).append(
				"|dTI-").append(this.deletedTableIds).append(
				"|iFU-").append(this.isFullUpdate).toString();
	}
}
