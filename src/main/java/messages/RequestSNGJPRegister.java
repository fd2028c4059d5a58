/*
 * The client registers for a Spins game of a card (its id), the ultra game when ultra is set.
 */
package messages;

import common.Message;

public class RequestSNGJPRegister extends Message {
    private static final String MESSAGE_NAME = "RequestSNGJPRegister";
    private int sngJpId;
    private boolean ultra;

    public RequestSNGJPRegister(int sngJpId, boolean ultra) {
        this.sngJpId = sngJpId;
        this.ultra = ultra;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public int getSngJpId() {
        return this.sngJpId;
    }

    public boolean isUltra() {
        return this.ultra;
    }

    public String toString() {
        return new StringBuffer(50).append("|MN-").append(MESSAGE_NAME).append("|mN-").append(this.msgNumber).append("|sJPI-").append(this.sngJpId).append("|u-").append(this.ultra).toString();
    }
}
