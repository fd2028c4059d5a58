/*
 * Hears taps on drawer rows by their index in the item list.
 */
package com.zenrino.drawermenu.state;

public interface IDrawerMenuState {
    void onItemClicked(int index);
}
