/*
 * The hand is over.
 */
package messages;

import common.Message;

/**
 * Only the full constructor exists; the hand is identified by a long game id.
 */
public class EndGame extends Message {
    private static final String MESSAGE_NAME = "EndGame";
    private long gameId;

    public EndGame(int msgNumber, long gameId) {
        super(msgNumber);
        this.gameId = gameId;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public long getGameId() {
        return this.gameId;
    }

    public String toString() {
        // Game id 1234 with message number 8 prints |MN-EndGame|mN-8|gI-1234.
        return new StringBuffer(50).append("|MN-").append(MESSAGE_NAME).append("|mN-").append(this.msgNumber).append("|gI-").append(this.gameId).toString();
    }
}
