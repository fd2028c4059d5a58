/*
 * A piece of the table that chip and card animations fly from or to (bets, pots, dealer button,
 * opponents' card backs). In animation mode the element holds its new data back until the
 * animation hands it over with setAnimationData.
 */
package com.zenrino.poker.table.ui.bigtable;

import com.zenrino.core.ui.utils.BasePointF;

public interface IPlayerPlateAnimationElement {
    void setAnimationMode(boolean isAnimation);
    void setAnimationData(String data);
    boolean getAnimationAchor(BasePointF pointToChange);
    int[] getViewCoordinates();
}
