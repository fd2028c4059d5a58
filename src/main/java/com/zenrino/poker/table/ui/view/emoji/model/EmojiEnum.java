/*
 * The animated emojis a player can send to the table (ids 1001 to 2000); the seats layer plays
 * the sprite over the sender's plate.
 */
package com.zenrino.poker.table.ui.view.emoji.model;

public enum EmojiEnum {
    SMILE(1001, "other/emoji/smile"),
    LAUGH(1002, "other/emoji/laugh"),
    WINK(1003, "other/emoji/wink"),
    COOL(1004, "other/emoji/cool"),
    CRY(1005, "other/emoji/cry"),
    ANGRY(1006, "other/emoji/angry");

    private static final int FRAMES = 8;

    public final EmojiModel emojiModel;

    EmojiEnum(int id, String sprite) {
        emojiModel = new EmojiModel(id, null, sprite, FRAMES);
    }

    /** The emoji with the id, null for an unknown id. */
    public static EmojiEnum getEmojiByID(int id) {
        for (EmojiEnum emoji : values()) {
            if (emoji.emojiModel.id == id)
                return emoji;
        }
        return null;
    }
}
