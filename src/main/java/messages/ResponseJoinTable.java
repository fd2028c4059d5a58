/*
 * The server's answer to RequestJoinTable: the seat given (-1: watching) and an error code (0: none,
 * else refused: 1 no such table, 2 seat taken).
 */
package messages;

import common.Message;

public class ResponseJoinTable extends Message {
    private static final String MESSAGE_NAME = "ResponseJoinTable";
    private int tableId;
    private int seatNo;
    private int errorCode;

    public ResponseJoinTable(int msgNumber, int tableId, int seatNo, int errorCode) {
        super(msgNumber);
        this.tableId = tableId;
        this.seatNo = seatNo;
        this.errorCode = errorCode;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public int getTableId() {
        return this.tableId;
    }

    public int getSeatNo() {
        return this.seatNo;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public String toString() {
        return new StringBuffer(50).append("|MN-").append(MESSAGE_NAME).append("|mN-").append(this.msgNumber).append("|tI-").append(this.tableId).append("|sN-").append(this.seatNo).append("|eC-").append(this.errorCode).toString();
    }
}
