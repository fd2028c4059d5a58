/*
 * What an emoji shows: a chat text, or an animated sprite (its sequence key under the assets'
 * sequences/ and its frame count).
 */
package com.zenrino.poker.table.ui.view.emoji.model;

public class EmojiModel {

    public final int id;
    public final String emojiText;
    public final String sprite;
    public final int totalFrames;

    public EmojiModel(int id, String emojiText, String sprite, int totalFrames) {
        this.id = id;
        this.emojiText = emojiText;
        this.sprite = sprite;
        this.totalFrames = totalFrames;
    }
}
