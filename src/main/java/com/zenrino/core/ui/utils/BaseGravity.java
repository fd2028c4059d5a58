/*
 * Platform-neutral alignment of a view inside its parent.
 */
package com.zenrino.core.ui.utils;

public enum BaseGravity {
    LEFT,
    CENTER,
    RIGHT
}
