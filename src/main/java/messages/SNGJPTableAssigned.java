/*
 * The Spins game is full: the table its players sit at and the chips each starts with.
 */
package messages;

import common.Message;

/**
 * Carries the instance id, table id and starting chips as given, with no checks and no setters.
 */
public class SNGJPTableAssigned extends Message {
    private static final String MESSAGE_NAME = "SNGJPTableAssigned";
    private int sngJpInstanceId;
    private int tableId;
    private long chips;

    /**
     * msgNumber is handed to Message; the other three values are stored unchanged.
     */
    public SNGJPTableAssigned(int msgNumber, int sngJpInstanceId, int tableId, long chips) {
        super(msgNumber);
        this.sngJpInstanceId = sngJpInstanceId;
        this.tableId = tableId;
        this.chips = chips;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public int getSngJpInstanceId() {
        return this.sngJpInstanceId;
    }

    public int getTableId() {
        return this.tableId;
    }

    public long getChips() {
        return this.chips;
    }

    /**
     * Prints '|MN-SNGJPTableAssigned|mN-<n>|sJPII-<id>|tI-<table>|c-<chips>', for example ending
     * '|tI-40|c-150000' for table 40 with 150000 chips.
     */
    public String toString() {
        return new StringBuffer(50).append("|MN-").append(MESSAGE_NAME).append("|mN-").append(this.msgNumber).append("|sJPII-").append(this.sngJpInstanceId).append("|tI-").append(this.tableId).append("|c-").append(this.chips).toString();
    }
}
