/*
 * The auto-options panel (pre-selected fold / check / call before the player's turn).
 */
package com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.auto_options;

import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.IPokerActionView;
import com.zenrino.poker.vo.PokerAutoOption;

/**
 * The handler draws it with setupButtons, marks the picked button with setButtonSelected and hears
 * taps as button indexes through Listener.
 */
public interface IPokerActionAutoOptionsPanelView extends IPokerActionView {

    /**
     * One button's data; PokerActionAutoOptionsHandler passes the option's localized title, the
     * call text as value for CALL and an empty value for any other option, and always sets
     * checkBoxMode to true.
     */
    class ButtonDataHolder {
        public final PokerAutoOption autoOption;
        public final String title;
        public final String value;
        public final boolean checkBoxMode;

        public ButtonDataHolder(PokerAutoOption autoOption, String title, String value, boolean checkBoxMode) {
            this.autoOption = autoOption;
            this.title = title;
            this.value = value;
            this.checkBoxMode = checkBoxMode;
        }
    }

    interface Listener {
        /**
         * buttonIndex is the button's position in the array last given to setupButtons; the
         * handler drops indexes outside that array.
         */
        void onPokerAutoOptionButtonClick(IPokerActionAutoOptionsPanelView source, int buttonIndex);
    }

    void setListener(Listener listener);
    void setupButtons(ButtonDataHolder[] buttonsData);
    void setupForwardFold(ButtonDataHolder[] buttonsData, boolean on);
    void setMessage(String message);
    /**
     * The handler passes -1 when no button holds the picked option.
     */
    void setButtonSelected(int buttonIndex);
}
