/*
 * The buy-in filter panel of the portrait lobbies (ptm_common_lobby_filter_layout): the buy-in
 * grid with apply and reset, and a close button whose tap goes to the listener.
 */
package com.zenrino.lobby.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.zenrino.poker.droid.lib.R;

public class PortLobbyCommonFilterView extends LinearLayout {

    public interface PortLobbyCommonFilterViewListener {
        void onFilterCloseClick();

        void onFilterApplyClick();

        void onFilterResetClick();
    }

    private PortLobbyCommonFilterViewListener listener;

    public PortLobbyCommonFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findViewById(R.id.ptm_lobby_common_filter_close_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFilterCloseClick();
                }
            }
        });
    }

    public void setFilterViewListener(PortLobbyCommonFilterViewListener listener) {
        this.listener = listener;
    }
}
