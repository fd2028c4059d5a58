/*
 * The bet panel of the player's turn: preset bet buttons and a bet slider.
 */
package com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn;

import com.zenrino.utils.NumberFormatter;

/**
 * The turn handler drives this panel and listens to it. Slider positions use the same amount units
 * as the handler's bet-to value, which it clamps to the proposal's limits.
 */
public interface IPokerActionTurnOptionBetPanelView {

    interface Listener {
        void onBetSliderPosChanged(IPokerActionTurnOptionBetPanelView source, long position);
        /**
         * buttonIndex is the index passed to setupButton; the handler ignores an index outside
         * 0..nbOfButtons-1.
         */
        void onBetButtonClick(IPokerActionTurnOptionBetPanelView source, int buttonIndex);
    }

    void setListener(Listener listener);
    void setNumberOfButtons(int nbOfButtons);
    void setupButton(int btnIdx, String caption, Long size, boolean isEnable, NumberFormatter numberFormatter, long smallBlind, long bigBlind);
    /**
     * An index of -1 selects no button. The handler passes it on setup and whenever the slider
     * moves.
     */
    void setButtonSelected(int idx);
    void onDisplayBBChanged(boolean isBB);
    void updateBigBlinds(long smallBlind, long bigBlind);
    void setSliderPosition(long v);
    /**
     * The handler passes the minimum bet as both startValue and minValue, and a step of one big
     * blind, never less than 1.
     */
    void setupSlider(long startValue, long minValue, long maxValue, long stepValue);
}
