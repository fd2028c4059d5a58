/*
 * What the table knows about one taken seat: the player, his stack and bet in this round, his
 * state, his pocket cards (null when unknown), his bounty, and his action timer (server times of
 * the action's start and end, and the time-out type; 0 means no timer).
 */
package com.zenrino.poker.table.vo;

import com.zenrino.poker.vo.Card;

public class SeatData {

    public String nickName;
    public String playerRealName;
    public String playerId;
    public String playerAvatar;
    public boolean isRealNameTable;
    public PokerLong stack;
    public PokerLong bet;
    public PokerLong bountyValue;
    public PlayerState playerState;
    public Card[] pocketCards;
    public long actionGeneratedTs;
    public long actionExpiredTs;
    public int timeOutType;
    /** The player's chance to win the hand in percent, shown when all are all-in before the river. */
    public int showDownPercentage;

    public SeatData(String nickName, PokerLong stack, PlayerState playerState) {
        this.nickName = nickName;
        this.stack = stack;
        this.playerState = playerState;
    }

    @Override
    public String toString() {
        return nickName + " " + playerState + " stack " + stack + " bet " + bet;
    }
}
