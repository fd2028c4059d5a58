/*
 * Base of the lobby screens: its layout (named after the subclass) holds the top panel and the
 * lobby view (lobby_view) that the screen's state drives.
 */
package com.zenrino.lobby.ui.container;

import android.os.Bundle;
import android.view.View;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.ui.container.AppActivityContainer;
import com.zenrino.ui.view.ITopPanelContainer;

public class LobbyActivityContainer extends AppActivityContainer implements ILobbyActivityContainer {

    @Override
    protected void containerOnCreate(Bundle savedInstanceState) {
        setContentView(getViewResId());
    }

    @SuppressWarnings("unchecked")
    @Override
    public <V> V getLobbyView() {
        return (V) findViewById(R.id.lobby_view);
    }

    @Override
    public ITopPanelContainer getTopPanelContainer() {
        return (ITopPanelContainer) findViewById(R.id.top_panel);
    }

    @Override
    public void setTopPanelVisible(boolean visible) {
        findViewById(R.id.top_panel).setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
