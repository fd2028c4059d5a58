/*
 * One tab of the table's info menu: its tag (a TableInfoTabMenuItemTag id) and button title.
 */
package com.zenrino.poker.tableinfo.vo;

public class TableInfoMenuItem {
    private final int tag;
    private final String buttonTitle;

    public TableInfoMenuItem(int tag, String buttonTitle) {
        this.tag = tag;
        this.buttonTitle = buttonTitle;
    }

    public int getTag() {
        return tag;
    }

    public String getButtonTitle() {
        return buttonTitle;
    }
}
