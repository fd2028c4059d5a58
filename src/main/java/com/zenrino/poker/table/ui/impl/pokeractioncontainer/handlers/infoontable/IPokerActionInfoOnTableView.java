/*
 * The info-on-table panel: blinds, next level, hand number, players, tournament info.
 */
package com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.infoontable;

import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.IPokerActionView;

/**
 * Every value comes as a ready String; PokerActionInfoOnTableHandler uses only
 * setPortGameNameAndBuyIN for the level text and setTournamentInfo for the detail text.
 */
public interface IPokerActionInfoOnTableView extends IPokerActionView {
    void setSngJpValues(String hand, String pot);
    void regulationDisplayTime(String time);
    void setBlinds(String blindValue);
    void setNextLevelTime(String nextLevelTime);
    void setTournamentInfo(String tournamentInfoText);
    void setPortGameNameAndBuyIN(String portGameNameAndBuyIn);
    void setupTitles(String handText, String potText);
    void setHandNumber(String handNumber);
    void setPlayers(String playersInfo);
    void setPortNextLevelAndBlinds(String blindsvalue);
}
