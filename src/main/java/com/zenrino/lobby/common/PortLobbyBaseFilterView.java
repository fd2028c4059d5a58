/*
 * The portrait lobbies' filter panel (ptm_lobby_filters_sorting_container); it works like the
 * landscape one over its own layout.
 */
package com.zenrino.lobby.common;

import android.content.Context;
import android.util.AttributeSet;

public class PortLobbyBaseFilterView extends LobbyBaseFilterView {

    public PortLobbyBaseFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
