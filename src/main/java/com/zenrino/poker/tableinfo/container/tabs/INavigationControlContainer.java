/*
 * A pager strip (first, previous, next, last) over the pages of a grid; the listener hears which
 * button the user pressed.
 */
package com.zenrino.poker.tableinfo.container.tabs;

public interface INavigationControlContainer {

    enum NavigationControl {
        FIRST, PREVIOUS, NEXT, LAST
    }

    interface NavigationControlEventListener {
        void onNavigationControlPressed(NavigationControl control);
    }

    void setNavigationControlEventListener(NavigationControlEventListener listener);
}
