/*
 * What the table screen's container tells its state: the user pressed back-to-lobby or the
 * heads-up table info button.
 */
package com.zenrino.poker.table.ui.state;

public interface ITableActivityState {

    void onBackToLobby(ITableActivityContainer container);

    void onHUTableInfoClick(ITableActivityContainer container);
}
