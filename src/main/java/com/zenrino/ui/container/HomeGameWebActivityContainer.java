/*
 * Home-game web screen: after the inherited web setup it looks up the top panel and a table
 * radiator view and hands them out through the home-game menu container interface, while sub-menu
 * listeners are accepted but ignored.
 */
package com.zenrino.ui.container;

import android.os.Bundle;

import com.zenrino.core.ui.state.ActivityIdTag;
import com.zenrino.core.ui.state.ActivityOrientationTag;
import com.zenrino.lobby.home_games.ui.view.IHomeGameMenuActivityContainer;
import com.zenrino.lobby.home_games.ui.view.ISubMenuClickListener;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.table.ui.radiator.RadiatorTableContainerHolder;
import com.zenrino.ui.view.ITopPanelContainer;

@ActivityIdTag("HomeGameRadiatorWebActivityId")
@ActivityOrientationTag(ActivityOrientationTag.O.Native)
public class HomeGameWebActivityContainer extends GeneralWebActivityContainer implements IHomeGameMenuActivityContainer {

    protected RadiatorTableContainerHolder.IRadiatorView radiatorView;
    private ITopPanelContainer topPanelContainer;


    @Override
    protected void containerOnCreate(Bundle savedInstanceState) {
        super.containerOnCreate(savedInstanceState);

        topPanelContainer = (ITopPanelContainer) findViewById(R.id.top_panel);

        // The footer radiator is tried first and the header one only when the layout lacks it; if
        // neither id exists the field stays null and getRadiatorView returns null.
        radiatorView = (RadiatorTableContainerHolder.IRadiatorView) findViewById(R.id.common_footer_table_radiator);
        if (radiatorView == null) {
            radiatorView = (RadiatorTableContainerHolder.IRadiatorView) findViewById(R.id.header_table_radiator);
        }
    }

    /**
     * Empty body, so a listener passed here is dropped and never called.
     */
    @Override
    public void setMenuSubStateListener(ISubMenuClickListener listener) {

    }

    @Override
    public RadiatorTableContainerHolder.IRadiatorView getRadiatorView() {
        return radiatorView;
    }

    @Override
    public ITopPanelContainer getTopPanelContainer() {
        return topPanelContainer;
    }
}
