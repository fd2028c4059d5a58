/*
 * The user's action in his turn: the ActionType's ordinal and the chips it adds (a call) or the round total it bets or raises to.
 */
package messages;

import common.Message;

public class RequestPlayerAction extends Message {
    private static final String MESSAGE_NAME = "RequestPlayerAction";
    private long gameId;
    private int actionType;
    private long amount;

    public RequestPlayerAction(long gameId, int actionType, long amount) {
        this.gameId = gameId;
        this.actionType = actionType;
        this.amount = amount;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public long getGameId() {
        return this.gameId;
    }

    public int getActionType() {
        return this.actionType;
    }

    public long getAmount() {
        return this.amount;
    }

    public String toString() {
        return new StringBuffer(50).append("|MN-").append(MESSAGE_NAME).append("|mN-").append(this.msgNumber).append("|gI-").append(this.gameId).append("|aT-").append(this.actionType).append("|am-").append(this.amount).toString();
    }
}
