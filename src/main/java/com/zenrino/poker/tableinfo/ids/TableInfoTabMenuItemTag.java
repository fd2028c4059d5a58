/*
 * The tabs of the table's info menu; the id keys a tab's button, its page and its icon.
 */
package com.zenrino.poker.tableinfo.ids;

public enum TableInfoTabMenuItemTag {
    SUMMARY(1),
    BLINDS(2),
    PRIZES(3),
    PLAYERS(4),
    TABLES(5),
    HISTORY(6),
    MTT(7),
    SNG(8),
    SNG_JP(9),
    GAMERULES(10),
    SUMMARYDUMMY(11),
    SETTINGS(12),
    THEME(13);

    private final int id;

    TableInfoTabMenuItemTag(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * The tag with this id, or null.
     */
    public static TableInfoTabMenuItemTag fromId(int id) {
        for (TableInfoTabMenuItemTag tag : values()) {
            if (tag.id == id)
                return tag;
        }
        return null;
    }
}
