/*
 * A tabbed part of the table's info menu: buttons and pages keyed by the same tag
 * (TableInfoTabMenuItemTag ids). setup builds the pages for the items, switchToItem moves the
 * selection, showTabItem shows or hides a button with its page, and tabContainerForTag gives the
 * content container of a page (itself a tab container, e.g. the settings page). Button presses and
 * page swipes reach the listener as the tag of the item now selected.
 */
package com.zenrino.poker.tableinfo.container;

import com.zenrino.poker.tableinfo.vo.TableInfoMenuItem;

import java.util.List;

public interface ITableInfoTabMenuContainer {

    interface Listener {
        void itemButtonPressed(int tag);
    }

    void setListener(Listener listener);

    void setup(List<TableInfoMenuItem> items);

    void switchToItem(int oldTag, int newTag);

    void showTabItem(int tag, boolean show);

    ITableInfoTabMenuContainer tabContainerForTag(int tag);
}
