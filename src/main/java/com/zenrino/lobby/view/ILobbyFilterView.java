/*
 * A lobby's filter panel: it offers the game types to show and reports the choice, or its close,
 * to the lobby state.
 */
package com.zenrino.lobby.view;

import com.zenrino.poker.vo.PokerGameType;

public interface ILobbyFilterView {

    interface Listener {
        void onFilterGameTypeSelected(PokerGameType gameType);

        void onFilterClose();
    }

    void setListener(Listener listener);

    void setSelectedGameType(PokerGameType gameType);

    void setVisible(boolean visible);
}
