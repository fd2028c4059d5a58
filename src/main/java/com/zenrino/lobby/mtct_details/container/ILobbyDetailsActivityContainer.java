/*
 * Declares what the lobby-details screen offers: switching between an overview and a detail page,
 * the top panel and radiator, and containers picked by MtctCategory, including a portrait
 * container reached through getPortSngContainer.
 */
package com.zenrino.lobby.mtct_details.container;

import com.zenrino.lobby.vo.MtctCategory;
import com.zenrino.poker.table.ui.radiator.RadiatorTableContainerHolder;
import com.zenrino.ui.view.ITopPanelContainer;

public interface ILobbyDetailsActivityContainer {
	public boolean isOverviewPageShowing();

	public void showDetailPage();

	public void showOverviewPage();

	public ITopPanelContainer getTopPanelContainer();

	public ILobbyDetailsSngOverviewContainer getSngOverviewContainer();

	public ILobbyDetailsSngDetailContainer getSngDetailContainer(MtctCategory category);

	public RadiatorTableContainerHolder.IRadiatorView getRadiatorView();

	public IPortLobbyDetailsSngContainer getPortSngContainer(MtctCategory category);

}
