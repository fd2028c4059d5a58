/*
 * Carries a level change for one mtctId as a Message subtype: the new level number, a seat size
 * and a big blind amount. Plain getters and setters hold these values with no checks. Callers
 * either pass a message number, which is handed to the Message constructor, or use the form
 * without one. toString prints the name, the number and every field on one line.
 */
package messages;

import common.Message;

public class LSMTCTLevelChangeEvent extends Message {
	private static final String MESSAGE_NAME = "LSMTCTLevelChangeEvent";

    private int mtctId;
    private int currentLevel;
    private int currSeatSize;
    private long bigBlindAmount;

    public LSMTCTLevelChangeEvent() {
    	super();
    }

    /**
     * The message number goes to Message before any field is set. The four values are stored
     * unchanged, so zero or negative levels, sizes and amounts are kept as given.
     */
    public LSMTCTLevelChangeEvent(int messageNumber, int mtctId, int currentLevel, int currSeatSize, long bigBlindAmount) {
        super(messageNumber);


        this.mtctId = mtctId;

        this.currentLevel = currentLevel;

        this.currSeatSize = currSeatSize;

        this.bigBlindAmount = bigBlindAmount;

    }

    public LSMTCTLevelChangeEvent(int mtctId, int currentLevel, int currSeatSize, long bigBlindAmount) {
        super();


        this.mtctId = mtctId;

        this.currentLevel = currentLevel;

        this.currSeatSize = currSeatSize;

        this.bigBlindAmount = bigBlindAmount;

    }

    /**
     * Final, so subclasses always report this constant name.
     */
    public final String _getMessageName() {
    	return LSMTCTLevelChangeEvent.MESSAGE_NAME;
    }

    public long getBigBlindAmount() {
    	return this.bigBlindAmount;
    }

    public int getCurrSeatSize() {
    	return this.currSeatSize;
    }

    public int getCurrentLevel() {
    	return this.currentLevel;
    }

    public int getMtctId() {
    	return this.mtctId;
    }

    public void setBigBlindAmount(long bigBlindAmount) {
    	this.bigBlindAmount = bigBlindAmount;
    }

    public void setCurrSeatSize(int currSeatSize) {
    	this.currSeatSize = currSeatSize;
    }

    public void setCurrentLevel(int currentLevel) {
    	this.currentLevel = currentLevel;
    }

    public void setMtctId(int mtctId) {
    	this.mtctId = mtctId;
    }

    /**
     * Example: message number 12, mtctId 7, level 3, seat size 9 and big blind 200 give
     * |MN-LSMTCTLevelChangeEvent|mN-12|mI-7|cL-3|cSS-9|bBA-200. The buffer starts at 50 chars and
     * grows on its own when a longer line needs it.
     */
    public String toString() {
    	return new StringBuffer(50).append("|MN-").append(MESSAGE_NAME).append("|mN-").append(this.msgNumber).append("|mI-").append(this.mtctId).append("|cL-").append(this.currentLevel).append("|cSS-").append(this.currSeatSize).append("|bBA-").append(this.bigBlindAmount).toString();
    }
}
