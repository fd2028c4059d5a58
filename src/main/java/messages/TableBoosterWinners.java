/*
 * Message named TableBoosterWinners that reports, for one gameId and boosterType, two long values,
 * boosterMultiplyValue and boosterCalcValue, plus two raw lists, boosterWinners and
 * prizeRevealBoosterRangeVals. The class does no arithmetic: boosterCalcValue is stored as given,
 * not derived from boosterMultiplyValue. Values enter through the constructors or setters and
 * leave through the getters and toString.
 */
package messages;

import common.Message;

import java.util.List;

public class TableBoosterWinners extends Message {

	private static final String MESSAGE_NAME = "TableBoosterWinners";

	private long gameId;

	private int boosterType;

	private long boosterMultiplyValue;

	private long boosterCalcValue;

	/**
	 * Raw lists with no element type, so elements come back as Object and the reader must cast
	 * them. Both lists are held by reference, so changes the builder makes after construction show
	 * up here.
	 */
	private List boosterWinners;

	private List prizeRevealBoosterRangeVals;

	public TableBoosterWinners() {
	}

	/**
	 * Passes msgNumber to Message, then stores the six values in parameter order. Here gameId
	 * comes before boosterType, the reverse of the order in TableBoosterTriggered's constructor.
	 */
	public TableBoosterWinners(int msgNumber, long gameId, int boosterType,
			long boosterMultiplyValue, long boosterCalcValue,
			List boosterWinners, List prizeRevealBoosterRangeVals) {
		super(msgNumber);
		this.gameId = gameId;
		this.boosterType = boosterType;
		this.boosterMultiplyValue = boosterMultiplyValue;
		this.boosterCalcValue = boosterCalcValue;
		this.boosterWinners = boosterWinners;
		this.prizeRevealBoosterRangeVals = prizeRevealBoosterRangeVals;
	}

	/**
	 * Same as the constructor above but without a message number; Message's no-argument
	 * constructor runs instead.
	 */
	public TableBoosterWinners(long gameId, int boosterType,
			long boosterMultiplyValue, long boosterCalcValue,
			List boosterWinners, List prizeRevealBoosterRangeVals) {
		super();
		this.gameId = gameId;
		this.boosterType = boosterType;
		this.boosterMultiplyValue = boosterMultiplyValue;
		this.boosterCalcValue = boosterCalcValue;
		this.boosterWinners = boosterWinners;
		this.prizeRevealBoosterRangeVals = prizeRevealBoosterRangeVals;
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public long getBoosterCalcValue() {
		return this.boosterCalcValue;
	}

	public long getBoosterMultiplyValue() {
		return this.boosterMultiplyValue;
	}

	public int getBoosterType() {
		return this.boosterType;
	}

	public List getBoosterWinners() {
		return this.boosterWinners;
	}

	public long getGameId() {
		return this.gameId;
	}

	public List getPrizeRevealBoosterRangeVals() {
		return this.prizeRevealBoosterRangeVals;
	}

	public void setBoosterCalcValue(long boosterCalcValue) {
		this.boosterCalcValue = boosterCalcValue;
	}

	public void setBoosterMultiplyValue(long boosterMultiplyValue) {
		this.boosterMultiplyValue = boosterMultiplyValue;
	}

	public void setBoosterType(int boosterType) {
		this.boosterType = boosterType;
	}

	public void setBoosterWinners(List boosterWinners) {
		this.boosterWinners = boosterWinners;
	}

	public void setGameId(long gameId) {
		this.gameId = gameId;
	}

	public void setPrizeRevealBoosterRangeVals(List prizeRevealBoosterRangeVals) {
		this.prizeRevealBoosterRangeVals = prizeRevealBoosterRangeVals;
	}

	/**
	 * Lists print through their own toString: a standard empty winners list gives |bW-[], and a
	 * message built with the no-argument constructor gives |bW-null.
	 */
	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append("|gI-").append(
				this.gameId).append("|bT-").append(this.boosterType).append(
				"|bMV-").append(this.boosterMultiplyValue).append("|bCV-")
				.append(this.boosterCalcValue).append("|bW-").append(
						this.boosterWinners).append("|pRBRV-").append(
						this.prizeRevealBoosterRangeVals).toString();
	}
}
