/*
 * The deal-making player selector: shows one player's figures at a time. Its listener hears when
 * the user moves the selection (the details then hold the selected position) and when the user
 * asks for the "left to play for" breakdown.
 */
package com.zenrino.poker.mtct.proposals.state;

import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingDetailsVo;
import com.zenrino.poker.table.ui.tableholder.ITableContainerHolder;

public interface IDMPlayerSelectorView {

    interface Listener {
        void onPlayerSelectionChanged(IDMPlayerSelectorView sender, DealMakingDetailsVo dealMakingDetailsVo);

        void displayLeftToPlayView(DealMakingDetailsVo dealMakingDetailsVo, ITableContainerHolder.Listener swipeListener);
    }

    void setListener(Listener listener);
}
