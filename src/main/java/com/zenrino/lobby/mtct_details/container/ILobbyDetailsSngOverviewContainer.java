/*
 * The overview page of the details screen: the tournament's name and status, its main facts, and
 * the register, unregister and details buttons, whose presses go to the listener.
 */
package com.zenrino.lobby.mtct_details.container;

import com.zenrino.lobby.mtct_details.vo.LobbyDetailsSngDetailCellVo;

import java.util.List;

public interface ILobbyDetailsSngOverviewContainer {

    interface Listener {
        void onRegistrationButtonPressed();

        void onUnRegistrationButtonPressed();

        void onDetailsButtonPressed();
    }

    void setOverviewListener(Listener listener);

    void setTournamentName(String name);

    void setTournamentStatus(String status);

    void updateOverviewCells(List<LobbyDetailsSngDetailCellVo> cells);

    void setRegistrationButtonVisible(boolean visible);

    void setRegistrationButtonEnabled(boolean enabled);

    void setUnRegistrationButtonVisible(boolean visible);

    void setUnRegistrationButtonEnabled(boolean enabled);
}
