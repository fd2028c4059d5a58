/*
 * One player of a players section: the name and what is shown beside it (chips or rank).
 */
package com.zenrino.lobby.mtct_details.vo;

public class LobbyDetailsSngDetailPlayersCellVo {
    public final String name;
    public final String value;

    public LobbyDetailsSngDetailPlayersCellVo(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
