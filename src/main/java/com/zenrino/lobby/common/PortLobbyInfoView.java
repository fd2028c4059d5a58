/*
 * The info panel over a portrait lobby, with a "more info" link the lobby wires up.
 */
package com.zenrino.lobby.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.zenrino.poker.droid.lib.R;

public class PortLobbyInfoView extends LinearLayout {

    public View morInfo;

    public PortLobbyInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        morInfo = findViewById(R.id.ptm_lobby_info_more_info);
    }
}
