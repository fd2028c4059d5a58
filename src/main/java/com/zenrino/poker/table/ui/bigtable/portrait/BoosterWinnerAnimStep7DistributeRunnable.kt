/*
 * Winner step 7 distributes coins to mBoosterWinners, skipping distribution when that value is
 * null, and queues winnerAnimation.
 */
package com.zenrino.poker.table.ui.bigtable.portrait

/**
 * @see PortTableBoosterLayout.boosterWinnerAnimStep7
 */
internal class BoosterWinnerAnimStep7DistributeRunnable(val layout: PortTableBoosterLayout) : Runnable {
    override fun run() {
        // post only queues winnerAnimation, so when this runs on the UI thread, the coin
        // distribution below starts first.
        layout.post(BoosterWinnerAnimStep7Dep2Runnable(this))
        layout.mBoosterWinners?.let { it1 -> layout.distributeCoinsToPlayers(it1) }
    }

}
