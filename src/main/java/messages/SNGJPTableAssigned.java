/*
 * The Spins game is full: the table its players sit at.
 */
package messages;

import common.Message;

public class SNGJPTableAssigned extends Message {
    private static final String MESSAGE_NAME = "SNGJPTableAssigned";
    private int sngJpInstanceId;
    private int tableId;

    public SNGJPTableAssigned(int msgNumber, int sngJpInstanceId, int tableId) {
        super(msgNumber);
        this.sngJpInstanceId = sngJpInstanceId;
        this.tableId = tableId;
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

    public String toString() {
        return new StringBuffer(50).append("|MN-").append(MESSAGE_NAME).append("|mN-").append(this.msgNumber).append("|sJPII-").append(this.sngJpInstanceId).append("|tI-").append(this.tableId).toString();
    }
}
