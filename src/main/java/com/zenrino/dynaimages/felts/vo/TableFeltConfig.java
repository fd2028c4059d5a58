/*
 * Which felt a table shows: the game mode and, where the lobby has tabs with felts of their own,
 * the tab's id (null: the mode's default felt).
 */
package com.zenrino.dynaimages.felts.vo;

public class TableFeltConfig {

    private final TableFeltGameMode mode;
    private final String tabId;

    public TableFeltConfig(TableFeltGameMode mode, String tabId) {
        this.mode = mode;
        this.tabId = tabId;
    }

    public TableFeltGameMode getMode() {
        return mode;
    }

    public String getTabId() {
        return tabId;
    }
}
