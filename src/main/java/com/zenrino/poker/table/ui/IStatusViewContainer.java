/*
 * A table holder whose view the holder manager hides while a web (casino) table is selected and
 * shows again for a poker table.
 */
package com.zenrino.poker.table.ui;

public interface IStatusViewContainer {
    void showContainer();

    void hideContainer();
}
