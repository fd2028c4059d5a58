/*
 * A player's action as the server took it: seat, the ActionType's ordinal, the chips it added to his bet and the balance left.
 */
package messages;

import common.Message;

/**
 * There is no no-argument constructor, so every instance is built with a message number and all
 * four values.
 */
public class PlayerAction extends Message {
    private static final String MESSAGE_NAME = "PlayerAction";
    /**
     * As a byte, the seat number can only hold -128 to 127.
     */
    private byte seatNo;
    /**
     * Because this is an ordinal, turning it back into an ActionType only works while that enum
     * keeps its constants in the same order.
     */
    private int actionType;
    private long amount;
    private long balance;

    public PlayerAction(int msgNumber, byte seatNo, int actionType, long amount, long balance) {
        super(msgNumber);
        this.seatNo = seatNo;
        this.actionType = actionType;
        this.amount = amount;
        this.balance = balance;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public byte getSeatNo() {
        return this.seatNo;
    }

    public int getActionType() {
        return this.actionType;
    }

    public long getAmount() {
        return this.amount;
    }

    public long getBalance() {
        return this.balance;
    }

    public String toString() {
        // 50 is only the starting capacity, and the buffer grows if the text is longer. The byte
        // seat prints as a number: seat 3 adding 200 with 800 left gives
        // "...|sN-3|aT-<ordinal>|am-200|ba-800".
        return new StringBuffer(50).append("|MN-").append(MESSAGE_NAME).append("|mN-").append(this.msgNumber).append("|sN-").append(this.seatNo).append("|aT-").append(this.actionType).append("|am-").append(this.amount).append("|ba-").append(this.balance).toString();
    }
}
