/*
 * The portrait table's tournament strip as the action area sees it: shown and dismissed like the
 * other action views, and fed with the next blind level and the player's standing (players left,
 * position, chips to reach the money, prize of the current place, places paid, bounty).
 */
package com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.infoontable;

import com.zenrino.poker.common.proposals.state.vo.InfoOnTableEntryVo;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.IPokerActionView;
import com.zenrino.poker.table.vo.PokerLong;

public interface IPortPokerActionInfoOnTableView extends IPokerActionView {

    void updateNextLevelInfo(InfoOnTableEntryVo.LevelVo nextLevelInfo, int totalPlayers, int playerPosition, PokerLong minLevelForCash,
                             PokerLong zoneInResult, int places, PokerLong bountyValue);
}
