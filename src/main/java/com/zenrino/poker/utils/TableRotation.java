/*
 * The landscape table's rotation. The ten placeholders go round the table with 5 at the bottom
 * centre; a table of N seats uses N of them spread evenly from 5 (2 seats: 5 and 0, 6 seats: 5, 7,
 * 8, 0, 2, 3). Seats follow each other round the table from the seat the rotation is made for,
 * which takes placeholder 5; without a seat (negative) seat 0 takes it.
 */
package com.zenrino.poker.utils;

public class TableRotation implements ITableRotation {

    public static final int PLACEHOLDERS = 10;
    public static final int OWN_PLACEHOLDER = 5;

    private final int tableSize;
    private final int playerPos;
    private final int[] positions;

    private TableRotation(int tableSize, int playerPos) {
        this(tableSize, playerPos, PLACEHOLDERS, OWN_PLACEHOLDER);
    }

    /** A rotation over another ring of placeholders (the portrait table's). */
    protected TableRotation(int tableSize, int playerPos, int placeholders, int ownPlaceholder) {
        this.tableSize = Math.max(1, Math.min(placeholders, tableSize));
        this.playerPos = playerPos;
        this.positions = getSeatingPositions(this.tableSize, placeholders, ownPlaceholder);
    }

    public static TableRotation RotationForPlayer(int tableSize, int playerSeat) {
        return new TableRotation(tableSize, playerSeat);
    }

    /** The placeholders a table of the size uses, going round from the bottom centre. */
    public static int[] getSeatingPositions(int tableSize) {
        return getSeatingPositions(tableSize, PLACEHOLDERS, OWN_PLACEHOLDER);
    }

    protected static int[] getSeatingPositions(int tableSize, int placeholders, int ownPlaceholder) {
        int[] result = new int[tableSize];
        for (int i = 0; i < tableSize; i++) {
            result[i] = (ownPlaceholder + Math.round(i * placeholders / (float) tableSize)) % placeholders;
        }
        return result;
    }

    private int firstSeat() {
        return playerPos < 0 ? 0 : playerPos % tableSize;
    }

    @Override
    public int getViewPlaceHolder(int seat) {
        return positions[((seat - firstSeat()) % tableSize + tableSize) % tableSize];
    }

    @Override
    public int getSeatByPlaceholder(int placeHolder) {
        for (int i = 0; i < tableSize; i++) {
            if (positions[i] == placeHolder)
                return (firstSeat() + i) % tableSize;
        }
        return -1;
    }

    @Override
    public int getPlayerPos() {
        return playerPos;
    }
}
