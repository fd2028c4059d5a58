/*
 * A screen with a top panel and a table radiator strip.
 */
package com.zenrino.ui.view;

import com.zenrino.poker.table.ui.radiator.RadiatorTableContainerHolder;

public interface ITopPanelTableRadiatorView {
    RadiatorTableContainerHolder.IRadiatorView getRadiatorView();

    ITopPanelContainer getTopPanelContainer();
}
