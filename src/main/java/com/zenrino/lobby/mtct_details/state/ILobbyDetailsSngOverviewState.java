/*
 * The sub-state that drives the overview page (landscape).
 */
package com.zenrino.lobby.mtct_details.state;

import com.zenrino.lobby.mtct_details.container.ILobbyDetailsSngOverviewContainer;
import com.zenrino.lobby.mtct_details.vo.PGMtctDetailsLobbyEntry;

/**
 * Adds a detach call, a pause call and two setters to the hooks the detail state declares; the
 * setters take the enabled flag for the register and unregister buttons.
 */
public interface ILobbyDetailsSngOverviewState {

    void onAttachToContainer(ILobbyDetailsSngOverviewContainer container);

    void onDetachFromContainer();

    void onResume();

    void onPause();

    void onDataUpdate(PGMtctDetailsLobbyEntry detailsLobbyEntry);

    void setRegistrationButtonEnabled(boolean enabled);

    void setUnRegistrationButtonEnabled(boolean enabled);
}
