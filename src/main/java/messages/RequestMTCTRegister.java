/*
 * Registers the user in a tournament, paying by cash, ticket or points (MtctBuyInType code), with
 * the table password where the tournament asks for one. The answer is ResponseMTCTRegister.
 */
package messages;

import common.Message;

/**
 * A register request names the tournament by mtctId and the payment route by buyInType. The amount
 * travels with it as a long, and tablePassword only matters where the tournament asks for one.
 */
public class RequestMTCTRegister extends Message {

	private static final String MESSAGE_NAME = "RequestMTCTRegister";

	private int mtctId;
	/**
	 * Stored as a plain int code, not as an MtctBuyInType value, so any int is accepted here
	 * without a check.
	 */
	private int buyInType;
	private long amount;
	private String tablePassword;

	/**
	 * In an empty instance the ids and amount are 0 and tablePassword is null.
	 */
	public RequestMTCTRegister() {
	}

	/**
	 * Both constructors store the same four values; this one also hands msgNumber to Message.
	 */
	public RequestMTCTRegister(int msgNumber, int mtctId, int buyInType, long amount, String tablePassword) {
		super(msgNumber);
		this.mtctId = mtctId;
		this.buyInType = buyInType;
		this.amount = amount;
		this.tablePassword = tablePassword;
	}

	public RequestMTCTRegister(int mtctId, int buyInType, long amount, String tablePassword) {
		super();
		this.mtctId = mtctId;
		this.buyInType = buyInType;
		this.amount = amount;
		this.tablePassword = tablePassword;
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public int getMtctId() {
		return this.mtctId;
	}

	public int getBuyInType() {
		return this.buyInType;
	}

	public long getAmount() {
		return this.amount;
	}

	public String getTablePassword() {
		return this.tablePassword;
	}

	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append(
				"|mI-").append(this.mtctId).append(
				"|bIT-").append(this.buyInType).append(
				"|a-").append(this.amount).append(
				"|tP-").append(this.tablePassword).toString();
	}
}
