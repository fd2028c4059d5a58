/*
 * The "unregister" text under the Spins registered message on the portrait table: the player
 * registered for a Spins game may leave it from here until the game starts. The table dismisses it
 * once the registered message goes away.
 */
package com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.sng_jp;

public interface IPortPokerUnRegisterText {

    void dismiss();
}
