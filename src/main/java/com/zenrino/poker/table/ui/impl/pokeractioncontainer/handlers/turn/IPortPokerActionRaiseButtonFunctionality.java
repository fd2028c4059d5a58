/*
 * Declares the view contract for the portrait raise control. The caller configures the raise
 * button, the slider range and step, the seat act timer, the number formatter and the big-blind
 * display. Slider moves and button taps come back through the registered Listener.
 */
package com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn;

import com.zenrino.poker.table.action.ActionType;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.IPokerActionView;
import com.zenrino.utils.NumberFormatter;

public interface IPortPokerActionRaiseButtonFunctionality extends IPokerActionView {
    void setListener(Listener listener);

    void setupRaiseButton(ActionType actionType, String betString, String toString);
    void setupSlider(long minValue, long maxValue, long step, long raiseValue);

    void setSeatTimeToAct(long startTime, long expTime, int duration);
    void setSliderPosition(long pos);
    void setNumberFormatter(NumberFormatter formatter);

    void onPokerTurnRaiseBarTouchListener(int viewId, int buttonId, int eventId);

    void showChipsInBB(boolean show);

    /**
     * Callbacks that carry a source hand back the view that raised them, so one listener can tell
     * controls apart.
     */
    interface Listener{
        void onBetSliderPosChanged(IPortPokerActionRaiseButtonFunctionality source, long pos);
        void onPokerTurnActionButtonClick(IPortPokerActionRaiseButtonFunctionality source, ActionType type);
        void onDisplayBBChanged();
        void updateBigBlinds();
    }
}
