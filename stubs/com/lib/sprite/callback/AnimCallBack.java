/*
 * Stands in for the sprite library's com.lib.sprite.callback.AnimCallBack (the library is not
 * served): told once when a sprite sequence has played its last frame.
 */
package com.lib.sprite.callback;

public interface AnimCallBack {
    void call();
}
