/*
 * The Spins lobby view as its state drives it: header texts, play buttons, the selected card and
 * the info panel. The listener hears the button taps.
 */
package com.zenrino.lobby.sngjp.ui.container;

import com.zenrino.lobby.ui.container.IBaseLobbyViewContainer;

public interface ILobbySngJpViewContainer<T> extends IBaseLobbyViewContainer<T> {

    /**
     * The state implements these to react to the info panel and play buttons on top of the item
     * taps of the base listener.
     */
    interface Listener<T> extends IBaseLobbyViewContainer.Listener<T> {
        void onInfoButtonClick();

        void onInfoCloseButtonClick();

        void onMoreInfoButtonClick();

        void onPlayNowButtonClick();

        void onPlayUltraButtonClick();
    }

    void setWinUpToLabelText(String text);

    void setWinUpToValueText(String text);

    void setSelectBuyInLabelText(String text);

    void setTourneyName(String text);

    void setPackageText(String text);

    void setPromotionTitle(String text);

    void setPromotionSubTitle(String text);

    void setPlayNowButtonText(String text);

    void setPlayUltraButtonText(String text);

    void setSngJpContainerVisible(boolean visible);

    void setSngJpInfoContainerVisible(boolean visible);

    /**
     * Takes a position in the entry list the state last passed to updateTableList.
     */
    void setSelectedListPosition(int position);

    void sendBannerImage(byte[] imageBytes);

    /**
     * The state passes empty strings for rows it has no value for, here bounty and speed; note the
     * argument order differs from setSngJpInfoTitles.
     */
    void showSngJpInfoWithData(String tournamentName, String tournamentInfo, String bounty, String seats, String speed, String buyIn, String prizePool);

    /**
     * Shows only the name and the info text, without the parameter rows.
     */
    void showSngJpInfoWithData(String tournamentName, String tournamentInfo);

    /**
     * Titles come in the order more info, seats, speed, buy-in, pool, bounty, unlike the values of
     * showSngJpInfoWithData.
     */
    void setSngJpInfoTitles(String moreInfo, String seatsTitle, String speedTitle, String buyInTitle, String poolTitle, String bountyTitle);

    void setMaxVisibleRows(int maxVisibleRows);

    void setSngJpInfoLeftMargin();

    void setSngJpFlagWithSubLiquidityType(int subLiquidityType);
}
