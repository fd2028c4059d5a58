/*
 * The blinds of a level: the level's name and its blinds and ante as shown.
 */
package com.zenrino.lobby.mtct_details.vo;

public class LobbyDetailsBlindsCellVo {
    public final String level;
    public final String blinds;
    public final String ante;

    public LobbyDetailsBlindsCellVo(String level, String blinds, String ante) {
        this.level = level;
        this.blinds = blinds;
        this.ante = ante;
    }
}
