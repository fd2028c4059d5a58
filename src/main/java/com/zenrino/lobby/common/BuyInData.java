/*
 * One buy-in of the filter grid: its display text and whether it is selected.
 */
package com.zenrino.lobby.common;

public class BuyInData {

    public final String buyInText;
    public boolean iSSelected;

    public BuyInData(String buyInText, boolean selected) {
        this.buyInText = buyInText;
        this.iSSelected = selected;
    }
}
