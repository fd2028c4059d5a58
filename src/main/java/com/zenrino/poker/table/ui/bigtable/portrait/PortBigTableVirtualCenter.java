/*
 * The invisible point of the portrait table the pocket cards are dealt from (the dealer's place
 * over the board); the chip layer measures it like the table centre.
 */
package com.zenrino.poker.table.ui.bigtable.portrait;

import android.content.Context;
import android.util.AttributeSet;

public class PortBigTableVirtualCenter extends PortBigTableCenter {

    public PortBigTableVirtualCenter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
