/*
 * The sub-state that drives the detail page (landscape).
 */
package com.zenrino.lobby.mtct_details.state;

import com.zenrino.lobby.mtct_details.container.ILobbyDetailsSngDetailContainer;
import com.zenrino.lobby.mtct_details.vo.PGMtctDetailsLobbyEntry;

/**
 * Declares no detach or pause hook, so an implementation gets only attach, resume and data
 * updates.
 */
public interface ILobbyDetailsSngDetailState {

    void onAttachToContainer(ILobbyDetailsSngDetailContainer container);

    void onResume();

    void onDataUpdate(PGMtctDetailsLobbyEntry detailsLobbyEntry);
}
