/*
 * Opens the lobby behind a main-menu button tag, for real or play money.
 */
package com.zenrino.lobby.common.state;

import com.zenrino.lobby.mtct.state.LobbyMtctActivityState;
import com.zenrino.lobby.mtct.state.LobbyMyRegistrationsActivityState;
import com.zenrino.lobby.mtct.state.LobbySngActivityState;
import com.zenrino.lobby.ring.state.LobbyRingActivityState;
import com.zenrino.lobby.sngjp.state.LobbySngJpActivityState;
import com.zenrino.poker.vo.GameSpeed;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.ui.state.PokerActivityState;
import com.zenrino.ui.state.consts.MainMenuButtonTag;

/**
 * Each branch starts one lobby state. The tag is compared with the int value of each
 * MainMenuButtonTag, so a tag that matches none ends in the else branch.
 */
public class LobbyOpener {

    /**
     * Returns false for a tag with no lobby.
     */
    public static boolean openFromMainMenu(PokerActivityState from, int buttonTag, boolean playMoney) {
        // Decided once, before the branches, so every lobby opened here gets the same money type.
        final PokerGameMoneyType moneyType = playMoney ? PokerGameMoneyType.PLAY : PokerGameMoneyType.REAL;
        if (buttonTag == MainMenuButtonTag.CASH_GAME.getValue()) {
            // The cash-game and fast-forward buttons open the same ring lobby. The two differ only
            // by the GameSpeed in the opening data.
            from.startActivityState(LobbyRingActivityState.class, new LobbyRingActivityState.OpeningData(moneyType, GameSpeed.NORMAL_GAME));
        } else if (buttonTag == MainMenuButtonTag.FAST_FORWARD.getValue()) {
            from.startActivityState(LobbyRingActivityState.class, new LobbyRingActivityState.OpeningData(moneyType, GameSpeed.FF_GAME));
        } else if (buttonTag == MainMenuButtonTag.TOURNAMENTS.getValue()) {
            // The tournament lobbies take the bare money type as their opening data. They have no
            // speed wrapper.
            from.startActivityState(LobbyMtctActivityState.class, moneyType);
        } else if (buttonTag == MainMenuButtonTag.MY_TOURNAMENTS.getValue()) {
            from.startActivityState(LobbyMyRegistrationsActivityState.class, moneyType);
        } else if (buttonTag == MainMenuButtonTag.SIT_AND_GO.getValue()) {
            from.startActivityState(LobbySngActivityState.class, moneyType);
        } else if (buttonTag == MainMenuButtonTag.SPINS.getValue()) {
            from.startActivityState(LobbySngJpActivityState.class, moneyType);
        } else {
            // No state is started for an unknown tag, so the caller can handle the tap itself.
            return false;
        }
        // Reached only after one of the branches has started a lobby.
        return true;
    }
}
