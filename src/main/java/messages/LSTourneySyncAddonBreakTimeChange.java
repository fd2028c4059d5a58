/*
 * Carries a three-value timing update as a Message: nextBreakTime, nextLevelValue and
 * levelChangeType. These match the names and types of three LSTourneyLobbyData fields, where the
 * last is called nextLevelChangeType. Values are stored and returned unchanged.
 */
package messages;

import common.Message;

public class LSTourneySyncAddonBreakTimeChange extends Message {
	private static final String MESSAGE_NAME = "LSTourneySyncAddonBreakTimeChange";

    private long nextBreakTime;
    private long nextLevelValue;
    private int levelChangeType;

    public LSTourneySyncAddonBreakTimeChange() {
    	super();
    }

    /**
     * Passes the message number to Message, then stores the three values with no range checks.
     * Zero and negative times are kept.
     */
    public LSTourneySyncAddonBreakTimeChange(int messageNumber, long nextBreakTime, long nextLevelValue, int levelChangeType) {
        super(messageNumber);


        this.nextBreakTime = nextBreakTime;

        this.nextLevelValue = nextLevelValue;

        this.levelChangeType = levelChangeType;

    }

    /**
     * Uses the no-arg Message constructor, so no message number is supplied from here.
     */
    public LSTourneySyncAddonBreakTimeChange(long nextBreakTime, long nextLevelValue, int levelChangeType) {
        super();


        this.nextBreakTime = nextBreakTime;

        this.nextLevelValue = nextLevelValue;

        this.levelChangeType = levelChangeType;

    }

    /**
     * Final, so the reported name stays fixed for subclasses.
     */
    public final String _getMessageName() {
    	return LSTourneySyncAddonBreakTimeChange.MESSAGE_NAME;
    }

    public int getLevelChangeType() {
    	return this.levelChangeType;
    }

    public long getNextBreakTime() {
    	return this.nextBreakTime;
    }

    public long getNextLevelValue() {
    	return this.nextLevelValue;
    }

    public void setLevelChangeType(int levelChangeType) {
    	this.levelChangeType = levelChangeType;
    }

    public void setNextBreakTime(long nextBreakTime) {
    	this.nextBreakTime = nextBreakTime;
    }

    public void setNextLevelValue(long nextLevelValue) {
    	this.nextLevelValue = nextLevelValue;
    }

    /**
     * Example: message number 4, nextBreakTime 600, nextLevelValue 3 and type 1 give
     * |MN-LSTourneySyncAddonBreakTimeChange|mN-4|nBT-600|nLV-3|lCT-1.
     */
    public String toString() {
    	return new StringBuffer(50).append("|MN-").append(MESSAGE_NAME).append("|mN-").append(this.msgNumber).append("|nBT-").append(this.nextBreakTime).append("|nLV-").append(this.nextLevelValue).append("|lCT-").append(this.levelChangeType).toString();
    }
}
