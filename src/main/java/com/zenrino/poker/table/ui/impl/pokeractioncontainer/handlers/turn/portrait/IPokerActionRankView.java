/*
 * Declares the portrait rank view of a Sit & Go: the finishing rank, the amount won and the
 * player's screen name, and for a rematch or replay the buy-in, fee and conversion texts (null
 * hides a text). Taps on the action or the close button come back through Listener, naming the
 * view that was tapped.
 */
package com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn.portrait;

import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.IPokerActionView;

public interface IPokerActionRankView extends IPokerActionView {
    void setListener(Listener listener);
    void setRank(int rank);
    void setWonAmount(String wonAmount);
    void setScreenName(String screenName);
    void setBuyIN(String buyIn);
    void setFee(String fee);
    void setMultiCurrency(String conversionText);

    interface Listener {
        public void onRankResponseClicked(IPokerActionRankView control);
        public void onRankCancelClicked(IPokerActionRankView control);
    }
}
