/*
 * A row of a details page: a title and its value ("Buy-in", "€10+€1").
 */
package com.zenrino.lobby.mtct_details.vo;

public class LobbyDetailsSngDetailCellVo {
    public final String title;
    public final String value;

    public LobbyDetailsSngDetailCellVo(String title, String value) {
        this.title = title;
        this.value = value;
    }
}
