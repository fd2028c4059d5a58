/*
 * Declares the portrait rematch view. A handler fills in both player names, the balance, the
 * buy-in text, the rank message, the conversion text and a timer built from generation and expiry
 * times. It also enables or hides the ticket and buy-in buttons. Taps on ticket, buy-in or close
 * come back through Listener, and each callback names the view that was tapped.
 */
package com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn.portrait;

import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.IPokerActionView;

public interface IPokerSnGRematchView extends IPokerActionView{
    void setListener(Listener listener);
    void setUserNames(String leftName, String rightName);
    void setAvailableBalance(String balance);
    void setBuyInValue(String buyInValue);
    void setTicketButton(String msg, boolean enabled);
    void setBuyInButton(String msg, boolean enabled);
    void setTimer(long genTime, long resToAction);
    void setRankMessage(String msg);
    void setConversionText(String text);
    void hideTicketButton();
    void hideBuyInButton();

    interface Listener {
        public void onUseTicketClicked(IPokerSnGRematchView control);
        public void onBuyInClicked(IPokerSnGRematchView control);
        public void onCloseClicked(IPokerSnGRematchView control);
    }
}
