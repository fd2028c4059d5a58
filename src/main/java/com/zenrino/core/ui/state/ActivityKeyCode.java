/*
 * Hardware keys a container forwards to its state.
 */
package com.zenrino.core.ui.state;

import android.view.KeyEvent;

/**
 * fromDroidKeyCode maps KEYCODE_MENU and KEYCODE_SEARCH to their constants, and any other code,
 * such as back, to OTHER.
 */
public enum ActivityKeyCode {
    MENU,
    SEARCH,
    OTHER;

    public static ActivityKeyCode fromDroidKeyCode(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU: return MENU;
            case KeyEvent.KEYCODE_SEARCH: return SEARCH;
            default: return OTHER;
        }
    }
}
