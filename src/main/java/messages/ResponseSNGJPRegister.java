/*
 * The server's answer to RequestSNGJPRegister: the Spins instance the user waits in and the
 * registration (the peer id of the game's messages); an error code other than 0 refuses it.
 */
package messages;

import common.Message;

public class ResponseSNGJPRegister extends Message {
    private static final String MESSAGE_NAME = "ResponseSNGJPRegister";
    private int sngJpId;
    private int sngJpInstanceId;
    private int registrationId;
    private int errorCode;

    public ResponseSNGJPRegister(int msgNumber, int sngJpId, int sngJpInstanceId, int registrationId, int errorCode) {
        super(msgNumber);
        this.sngJpId = sngJpId;
        this.sngJpInstanceId = sngJpInstanceId;
        this.registrationId = registrationId;
        this.errorCode = errorCode;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public int getSngJpId() {
        return this.sngJpId;
    }

    public int getSngJpInstanceId() {
        return this.sngJpInstanceId;
    }

    public int getRegistrationId() {
        return this.registrationId;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public String toString() {
        return new StringBuffer(50).append("|MN-").append(MESSAGE_NAME).append("|mN-").append(this.msgNumber).append("|sJPI-").append(this.sngJpId).append("|sJPII-").append(this.sngJpInstanceId).append("|rI-").append(this.registrationId).append("|eC-").append(this.errorCode).toString();
    }
}
