/*
 * The "unregister" text under the Spins registered message of the portrait table; it goes away
 * with the registered message (dismiss).
 */
package com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.sng_jp;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class PortPokerUnRegisterTextView extends AppCompatTextView implements IPortPokerUnRegisterText {

    public PortPokerUnRegisterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void dismiss() {
        setVisibility(GONE);
    }
}
