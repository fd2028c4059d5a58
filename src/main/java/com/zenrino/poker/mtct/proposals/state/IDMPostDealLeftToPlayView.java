/*
 * The "left to play for" breakdown of a deal: each place's post-deal payout and share. displayView
 * shows it for the deal's details; swipes on it go to the table holder's listener.
 */
package com.zenrino.poker.mtct.proposals.state;

import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingDetailsVo;
import com.zenrino.poker.table.ui.tableholder.ITableContainerHolder;

public interface IDMPostDealLeftToPlayView {
    void displayView(DealMakingDetailsVo data, ITableContainerHolder.Listener listener);
}
