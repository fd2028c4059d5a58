/*
 * The portrait table's rotation. Its nine placeholders go round the table with 5 (the own plate)
 * at the bottom centre, 0 and 1 at the top; a table of N seats uses N of them spread evenly from
 * 5 (2 seats: 5 and 1, 6 seats: 5, 7, 8, 1, 2, 4), in the same way as the landscape rotation.
 */
package com.zenrino.poker.utils;

public class PortTableRotation extends TableRotation {

    public static final int PLACEHOLDERS = 9;

    private PortTableRotation(int tableSize, int playerPos) {
        super(tableSize, playerPos, PLACEHOLDERS, OWN_PLACEHOLDER);
    }

    public static PortTableRotation RotationForPlayer(int tableSize, int playerSeat) {
        return new PortTableRotation(tableSize, playerSeat);
    }

    /** The placeholders a table of the size uses, going round from the bottom centre. */
    public static int[] getSeatingPositions(int tableSize) {
        return getSeatingPositions(tableSize, PLACEHOLDERS, OWN_PLACEHOLDER);
    }
}
