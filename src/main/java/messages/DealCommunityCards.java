/*
 * A new betting round (1 flop, 2 turn, 3 river) with the whole board so far as card codes.
 */
package messages;

import common.Message;

import java.util.List;

/**
 * Only the full constructor exists, so every instance carries a message number, a round and a
 * list; the list is stored as passed, not copied.
 */
public class DealCommunityCards extends Message {
    private static final String MESSAGE_NAME = "DealCommunityCards";
    private byte round;
    private List cards;

    public DealCommunityCards(int msgNumber, byte round, List cards) {
        super(msgNumber);
        this.round = round;
        this.cards = cards;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public byte getRound() {
        return this.round;
    }

    public List getCards() {
        return this.cards;
    }

    public String toString() {
        // The buffer starts at 50 characters and grows when needed; round 1 with cards [3, 17, 40]
        // and message number 9 prints |MN-DealCommunityCards|mN-9|ro-1|cs-[3, 17, 40].
        return new StringBuffer(50).append("|MN-").append(MESSAGE_NAME).append("|mN-").append(this.msgNumber).append("|ro-").append(this.round).append("|cs-").append(this.cards).toString();
    }
}
