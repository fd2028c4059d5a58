/*
 * One tournament the user is registered in.
 */
package messages;

import common.Message;

/**
 * The constructors set the fields and the getters return them unchanged, so the class itself adds
 * no rules on ids, types or times.
 */
public class LSMTCTRegistration extends Message {

	private static final String MESSAGE_NAME = "LSMTCTRegistration";

	private int mtctId;
	private String name;
	private int regType;
	private long startTime;

	/**
	 * Leaves mtctId, regType and startTime at 0 and name at null.
	 */
	public LSMTCTRegistration() {
	}

	public LSMTCTRegistration(int msgNumber, int mtctId, String name, int regType, long startTime) {
		super(msgNumber);
		this.mtctId = mtctId;
		this.name = name;
		this.regType = regType;
		this.startTime = startTime;
	}

	/**
	 * Works like the numbered constructor, but it calls Message's no-argument constructor and so
	 * passes no message number on.
	 */
	public LSMTCTRegistration(int mtctId, String name, int regType, long startTime) {
		super();
		this.mtctId = mtctId;
		this.name = name;
		this.regType = regType;
		this.startTime = startTime;
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public int getMtctId() {
		return this.mtctId;
	}

	public String getName() {
		return this.name;
	}

	public int getRegType() {
		return this.regType;
	}

	public long getStartTime() {
		return this.startTime;
	}

	/**
	 * Each key is the initials of the field it prints. For example, tournament 12 named "Daily"
	 * gives "...|mI-12|n-Daily|rT-<type>|sT-<start>".
	 */
	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append(
				"|mI-").append(this.mtctId).append(
				"|n-").append(this.name).append(
				"|rT-").append(this.regType).append(
				"|sT-").append(this.startTime).toString();
	}
}
