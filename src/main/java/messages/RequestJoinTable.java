/*
 * The client asks to watch a cash table (seat WATCH) or to sit down at one of its seats (or any,
 * ANY_SEAT) with a buy-in (cents), under the user's screen name.
 */
package messages;

import common.Message;

public class RequestJoinTable extends Message {
    private static final String MESSAGE_NAME = "RequestJoinTable";
    /** Seat numbers that are no seat: watch the table, or sit at any free seat. */
    public static final int WATCH = -2;
    public static final int ANY_SEAT = -1;
    private int tableId;
    private long buyIn;
    private String screenName;
    private int seatNo;

    /**
     * Sits down at any free seat.
     */
    public RequestJoinTable(int tableId, long buyIn, String screenName) {
        this(tableId, buyIn, screenName, ANY_SEAT);
    }

    public RequestJoinTable(int tableId, long buyIn, String screenName, int seatNo) {
        this.tableId = tableId;
        this.buyIn = buyIn;
        this.screenName = screenName;
        this.seatNo = seatNo;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public int getTableId() {
        return this.tableId;
    }

    public long getBuyIn() {
        return this.buyIn;
    }

    public String getScreenName() {
        return this.screenName;
    }

    public int getSeatNo() {
        return this.seatNo;
    }

    public String toString() {
        return new StringBuffer(50).append("|MN-").append(MESSAGE_NAME).append("|mN-").append(this.msgNumber).append("|tI-").append(this.tableId).append("|bI-").append(this.buyIn).append("|sc-").append(this.screenName).append("|sN-").append(this.seatNo).toString();
    }
}
