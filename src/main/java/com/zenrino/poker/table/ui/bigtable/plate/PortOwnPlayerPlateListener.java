/*
 * Callback for a tap on the own player's balance on the plate.
 */
package com.zenrino.poker.table.ui.bigtable.plate;

public interface PortOwnPlayerPlateListener {

	public void onOwnPlayerBalanceClicked();
}
