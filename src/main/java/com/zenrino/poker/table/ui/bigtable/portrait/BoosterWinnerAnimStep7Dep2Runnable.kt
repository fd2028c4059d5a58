/*
 * Runs the layout's winnerAnimation once the distribute runnable has posted it.
 */
package com.zenrino.poker.table.ui.bigtable.portrait

/**
 * @see PortTableBoosterLayout.boosterWinnerAnimStep7
 */
internal class BoosterWinnerAnimStep7Dep2Runnable(private val outer: BoosterWinnerAnimStep7DistributeRunnable) : Runnable {
    override fun run() {
        outer.layout.winnerAnimation()
    }

}
