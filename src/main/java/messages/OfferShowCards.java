/*
 * The server asks the user at the seat whether to show his cards: after a showdown he lost (muck
 * or show) or a hand he won uncalled (show or don't show). RequestShowCards answers.
 */
package messages;

import common.Message;

public class OfferShowCards extends Message {
    private static final String MESSAGE_NAME = "OfferShowCards";
    private byte seatNo;
    private boolean won;

    public OfferShowCards(int msgNumber, byte seatNo, boolean won) {
        super(msgNumber);
        this.seatNo = seatNo;
        this.won = won;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public byte getSeatNo() {
        return this.seatNo;
    }

    /** True: he won uncalled (show or don't show); false: he lost the showdown (muck or show). */
    public boolean getWon() {
        return this.won;
    }

    public String toString() {
        return new StringBuffer(40).append("|MN-").append(MESSAGE_NAME).append("|mN-").append(this.msgNumber).append("|sN-").append(this.seatNo).append("|w-").append(this.won).toString();
    }
}
