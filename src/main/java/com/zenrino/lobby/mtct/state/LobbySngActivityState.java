/*
 * State of the sit-and-go lobby (LobbySngActivityId): the server's sit-and-go tournaments.
 */
package com.zenrino.lobby.mtct.state;

import com.zenrino.core.ui.state.ActivityIdTag;
import com.zenrino.lobby.vo.MtctCategory;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;

@ActivityIdTag("LobbySngActivityId")
public class LobbySngActivityState extends LobbyPortTourneyActivityState {

    @Override
    public String activityTitle() {
        // The title uses the main-menu button string, so the screen is named like the button that
        // opens it.
        return ResourcesManager.getString(RR_basepokerapp.string.main_menu_sng_btn);
    }

    @Override
    protected MtctCategory category() {
        // showOffered keeps only entries of this category, so this lobby lists sit-and-go
        // tournaments alone.
        return MtctCategory.SNG;
    }
}
