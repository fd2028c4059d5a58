/*
 * The items of the table's info menu; the id is what menu clicks and proposal responses carry.
 */
package com.zenrino.poker.tableinfo.ids;

public enum TableInfoMenuItemTag {
    LEAVE(1),
    CASHIER(2),
    REBUY_ADDON(3),
    TOURNEY_DETAILS_DIALOG(4);

    private final int id;

    TableInfoMenuItemTag(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
