/*
 * The things a player can throw at another player's plate from the player profile dialog: the
 * image that flies is the first frame of the sprite (sequences/<sprite>0001.png), and the sprite
 * (sequences/<sprite>.png, frameCount frames) plays where it lands.
 */
package com.zenrino.poker.table.ui.view.player_profile;

public enum ThrowAnimation {
    TOMATO(1, "other/throw/tomato"),
    EGG(2, "other/throw/egg"),
    ROSE(3, "other/throw/rose"),
    BEER(4, "other/throw/beer");

    public final int id;
    public final String sprite;
    public final int frameCount = 8;

    ThrowAnimation(int id, String sprite) {
        this.id = id;
        this.sprite = sprite;
    }

    /** The throw with the id, null for an unknown id. */
    public static ThrowAnimation getFromId(int id) {
        for (ThrowAnimation animation : values()) {
            if (animation.id == id)
                return animation;
        }
        return null;
    }
}
