/*
 * The chat texts a player can send to the table (ids 1 to 1000); the seats layer shows them in
 * the sender's chat bubble.
 */
package com.zenrino.poker.table.ui.view.emoji.model;

public enum TextEmojiEnum {
    NICE_HAND(1, "Nice hand!"),
    GOOD_LUCK(2, "Good luck!"),
    WELL_PLAYED(3, "Well played"),
    THANK_YOU(4, "Thank you"),
    OOPS(5, "Oops!"),
    HURRY_UP(6, "Hurry up!");

    public final EmojiModel emojiModel;

    TextEmojiEnum(int id, String text) {
        emojiModel = new EmojiModel(id, text, null, 0);
    }

    /** The chat text with the id, null for an unknown id. */
    public static TextEmojiEnum getEmojiByID(int id) {
        for (TextEmojiEnum emoji : values()) {
            if (emoji.emojiModel.id == id)
                return emoji;
        }
        return null;
    }
}
