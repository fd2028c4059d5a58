/*
 * The sub-state that drives the one portrait details view. The view calls back into it for the
 * tables grid's pager.
 */
package com.zenrino.lobby.mtct_details.state;

import com.zenrino.lobby.mtct_details.container.IPortLobbyDetailsSngContainer;
import com.zenrino.lobby.mtct_details.vo.PGMtctDetailsLobbyEntry;
import com.zenrino.lobby.vo.MtctCategory;
import com.zenrino.poker.tableinfo.container.tabs.INavigationControlContainer;

public interface IPortLobbyDetailsSngState {

    void onAttachToContainer(IPortLobbyDetailsSngContainer container);

    void onDetachFromContainer();

    void setMtctCategory(MtctCategory category);

    void onResume();

    void onPause();

    void onDataUpdate(PGMtctDetailsLobbyEntry detailsLobbyEntry);

    void setRegistrationButtonEnabled(boolean enabled);

    void setUnRegistrationButtonEnabled(boolean enabled);

    void onTablesNavigation(INavigationControlContainer.NavigationControl control);
}
