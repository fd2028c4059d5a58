/*
 * Maps the table's server seats onto the view's ten seat placeholders, so that the own player sits
 * at placeholder 5 (bottom centre); getPlayerPos is the seat the rotation is made for.
 */
package com.zenrino.poker.utils;

public interface ITableRotation {
    int getViewPlaceHolder(int seat);
    /** The seat shown at a placeholder, -1 when no seat is shown there. */
    int getSeatByPlaceholder(int placeHolder);
    int getPlayerPos();
}
