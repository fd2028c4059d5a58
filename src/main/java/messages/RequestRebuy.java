/*
 * More chips for the user's stack at his cash table (cents), paid from his balance; the answer is a ResponseJoinTable (error 216: the stack would pass the table's maximum).
 */
package messages;

import common.Message;

public class RequestRebuy extends Message {
    private static final String MESSAGE_NAME = "RequestRebuy";
    private long amount;

    public RequestRebuy(long amount) {
        this.amount = amount;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public long getAmount() {
        return this.amount;
    }

    public String toString() {
        return new StringBuffer(40).append("|MN-").append(MESSAGE_NAME).append("|mN-").append(this.msgNumber).append("|am-").append(this.amount).toString();
    }
}
