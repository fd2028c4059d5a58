/*
 * A player shows his pocket cards at the showdown, with the name of his best hand.
 */
package messages;

import common.Message;

import java.util.List;

public class ShowCards extends Message {
    private static final String MESSAGE_NAME = "ShowCards";
    /**
     * A byte, so seat numbers must fit in -128 to 127; toString prints it as a number.
     */
    private byte seatNo;
    /**
     * Raw List, stored and returned by reference and never copied; toString prints it through the
     * list's own toString.
     */
    private List cards;
    private String handName;

    public ShowCards(int msgNumber, byte seatNo, List cards, String handName) {
        super(msgNumber);
        this.seatNo = seatNo;
        this.cards = cards;
        this.handName = handName;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public byte getSeatNo() {
        return this.seatNo;
    }

    public List getCards() {
        return this.cards;
    }

    public String getHandName() {
        return this.handName;
    }

    /**
     * Adds '|sN-', '|cs-' and '|hN-' after the name and number; a null hand name prints as 'null'.
     */
    public String toString() {
        return new StringBuffer(50).append("|MN-").append(MESSAGE_NAME).append("|mN-").append(this.msgNumber).append("|sN-").append(this.seatNo).append("|cs-").append(this.cards).append("|hN-").append(this.handName).toString();
    }
}
