/*
 * The client leaves the table it sends this through.
 */
package messages;

import common.Message;

/**
 * Has no fields and no msgNumber constructor, so toString logs only the name and the inherited
 * number.
 */
public class RequestLeaveTable extends Message {
    private static final String MESSAGE_NAME = "RequestLeaveTable";

    public RequestLeaveTable() {
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public String toString() {
        // The 50 only presizes the buffer. Output is |MN-RequestLeaveTable|mN- followed by the
        // number.
        return new StringBuffer(50).append("|MN-").append(MESSAGE_NAME).append("|mN-").append(this.msgNumber).toString();
    }
}
