/*
 * The user's yes or no to an option of his seat: POST_BLIND (seated while a hand runs: post the
 * big blind now to play the next hand, or wait until the big blind comes to his seat), SIT_OUT
 * (sit out: the next hands deal him out, or be back: dealt in again), SHOW_CARDS (the answer to
 * OfferShowCards: show his cards, or muck / don't show them).
 */
package messages;

import common.Message;

public class RequestTableOption extends Message {
    public static final int POST_BLIND = 1;
    public static final int SIT_OUT = 2;
    public static final int SHOW_CARDS = 3;

    private static final String MESSAGE_NAME = "RequestTableOption";
    private int option;
    private boolean yes;

    public RequestTableOption(int option, boolean yes) {
        this.option = option;
        this.yes = yes;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public int getOption() {
        return this.option;
    }

    public boolean getYes() {
        return this.yes;
    }

    public String toString() {
        return new StringBuffer(40).append("|MN-").append(MESSAGE_NAME).append("|mN-").append(this.msgNumber).append("|o-").append(this.option).append("|y-").append(this.yes).toString();
    }
}
