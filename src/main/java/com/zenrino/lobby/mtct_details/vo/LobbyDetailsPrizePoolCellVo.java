/*
 * One paid place of a prize pool: the place and its prize as shown.
 */
package com.zenrino.lobby.mtct_details.vo;

public class LobbyDetailsPrizePoolCellVo {
    public final String place;
    public final String prize;

    public LobbyDetailsPrizePoolCellVo(String place, String prize) {
        this.place = place;
        this.prize = prize;
    }
}
