/*
 * The progressive bounty layer over the big table: it is given the seats with their bounties and
 * the largest bounty on the table (a null rotation or maximum empties and hides it), and can be
 * told to drop a balloon it shows.
 */
package com.zenrino.poker.table.ui.bigtable;

import com.zenrino.poker.table.vo.PokerLong;
import com.zenrino.poker.table.vo.SeatData;
import com.zenrino.poker.utils.ITableRotation;

public interface IBigTableProgressiveBountyLayerView {
    void setBountyData(ITableRotation rotator, SeatData[] seats, boolean ownPlayerIsSeated, PokerLong maxBountyValue);

    void forceHideOverlay();
}
