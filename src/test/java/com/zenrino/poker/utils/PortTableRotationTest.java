package com.zenrino.poker.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The portrait table's nine placeholders: the own seat sits at 5 and the others follow clockwise, spread evenly. */
public class PortTableRotationTest {

    @Test
    public void ownSeatAtTheBottomAndTheOthersClockwise() {
        assertArrayEquals(new int[] {5, 7, 8, 1, 2, 4}, PortTableRotation.getSeatingPositions(6));
        PortTableRotation rotation = PortTableRotation.RotationForPlayer(6, 3);
        assertEquals(5, rotation.getViewPlaceHolder(3));
        assertEquals(7, rotation.getViewPlaceHolder(4));
        assertEquals(4, rotation.getViewPlaceHolder(2));
        assertEquals(0, rotation.getSeatByPlaceholder(1));
        assertEquals(-1, rotation.getSeatByPlaceholder(0));
    }
}
