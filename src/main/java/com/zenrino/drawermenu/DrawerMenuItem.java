/*
 * One row of the drawer menu: its text and the id of its BaseDrawerMenuItems entry (which picks
 * the icon).
 */
package com.zenrino.drawermenu;

public class DrawerMenuItem {
    private final String itemName;
    private final int itemResId;

    public DrawerMenuItem(String itemName, BaseDrawerMenuItems item) {
        this.itemName = itemName;
        this.itemResId = item.getId();
    }

    public String getItemName() {
        return itemName;
    }

    public int getItemResId() {
        return itemResId;
    }
}
