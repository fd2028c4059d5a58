/*
 * The fold / check-call / raise buttons of the player's turn.
 */
package com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn;

import com.zenrino.poker.table.action.ActionType;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.IPokerActionView;

/**
 * Each setup call binds an ActionType to its button, and that type comes back in the listener when
 * the button is pressed. So the middle button reports CHECK or CALL, depending on how it was last
 * set up.
 */
public interface IPokerActionTurnOptionButtonsView extends IPokerActionView {

    interface Listener {
        /**
         * actionType is the type given to the setup call of the button that was pressed.
         */
        void onPokerTurnActionButtonClick(IPokerActionTurnOptionButtonsView source, ActionType actionType);
    }

    void setListener(Listener listener);
    void setFoldButtonVisible(boolean isVisible);
    void setCheckButtonVisible(boolean isVisible);
    void setRaiseButtonVisible(boolean isVisible);
    void setFoldButtonEnabled(boolean isEnabled);
    void setCheckButtonEnabled(boolean isEnabled);
    void setRaiseButtonEnabled(boolean isEnabled);
    void setupFoldButton(ActionType actionType, String title, String description);
    void setupCheckButton(ActionType actionType, String title, String description);
    void updateCheckButtonValue(String valueText);
    void setupRaiseButton(ActionType actionType, String title, String description);
    /**
     * Only the value text of an already set-up raise button changes. The handler calls this each
     * time the chosen bet-to amount moves.
     */
    void updateRaiseButtonValue(String value);
}
