/*
 * The emojis and throw animations of one table. Seats are server seats; the listener (the table's
 * container state) turns them into view positions. A throw the user picks goes from the user's own
 * seat to the chosen player, so it is shown only while the user is seated (setOwnSeat).
 */
package com.zenrino.poker.animation.emoji;

public class SmileyEmojiHelper {

    public interface Listener {
        void showEmojiOnPlayer(int emojiId, int seat);

        void showThrowAnimation(int throwId, int fromSeat, int toSeat);
    }

    private final Listener listener;
    private int ownSeat = -1;

    public SmileyEmojiHelper(Listener listener) {
        this.listener = listener;
    }

    /**
     * The user's server seat, -1 while the user is not seated.
     */
    public void setOwnSeat(int ownSeat) {
        this.ownSeat = ownSeat;
    }

    /**
     * The user throws throwId at the player on server seat toSeat.
     */
    public void sendThrowAnimation(int throwId, int toSeat) {
        if (ownSeat < 0 || toSeat < 0 || toSeat == ownSeat) {
            return;
        }
        listener.showThrowAnimation(throwId, ownSeat, toSeat);
    }

    /**
     * The user sends emojiId (a chat text or an animated emoji) from the own seat; not seated, the
     * user sends none.
     */
    public void sendEmoji(int emojiId) {
        if (ownSeat < 0) {
            return;
        }
        listener.showEmojiOnPlayer(emojiId, ownSeat);
    }
}
