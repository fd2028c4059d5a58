/*
 * The client asks to sit at a cash table with a buy-in (cents), under the user's screen name.
 */
package messages;

import common.Message;

public class RequestJoinTable extends Message {
    private static final String MESSAGE_NAME = "RequestJoinTable";
    private int tableId;
    private long buyIn;
    private String screenName;

    public RequestJoinTable(int tableId, long buyIn, String screenName) {
        this.tableId = tableId;
        this.buyIn = buyIn;
        this.screenName = screenName;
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

    public String toString() {
        return new StringBuffer(50).append("|MN-").append(MESSAGE_NAME).append("|mN-").append(this.msgNumber).append("|tI-").append(this.tableId).append("|bI-").append(this.buyIn).append("|sN-").append(this.screenName).toString();
    }
}
