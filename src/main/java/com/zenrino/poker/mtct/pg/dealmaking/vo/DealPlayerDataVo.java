/*
 * A player in a deal: server seat (and the seat it is shown at once the table is rotated), name,
 * chips, and what the tournament's payout table gives that player as things stand, in cents and
 * in hundredths of a percent.
 */
package com.zenrino.poker.mtct.pg.dealmaking.vo;

public class DealPlayerDataVo {
    private final int seatNo;
    private final String playerName;
    private final long chipCount;
    private final long gamePayoutinCents;
    private final float gamePayoutInPercent;
    private int rotatedSeatNumber;

    public DealPlayerDataVo(int seatNo, String playerName, long chipCount, long gamePayoutinCents, float gamePayoutInPercent) {
        this.seatNo = seatNo;
        this.playerName = playerName;
        this.chipCount = chipCount;
        this.gamePayoutinCents = gamePayoutinCents;
        this.gamePayoutInPercent = gamePayoutInPercent;
        this.rotatedSeatNumber = seatNo;
    }

    public int getSeatNo() {
        return seatNo;
    }

    public String getPlayerName() {
        return playerName;
    }

    public long getChipCount() {
        return chipCount;
    }

    public long getGamePayoutinCents() {
        return gamePayoutinCents;
    }

    public float getGamePayoutInPercent() {
        return gamePayoutInPercent;
    }

    public int getRotatedSeatNumber() {
        return rotatedSeatNumber;
    }

    public void setRotatedSeatNumber(int rotatedSeatNumber) {
        this.rotatedSeatNumber = rotatedSeatNumber;
    }
}
