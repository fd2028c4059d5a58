/*
 * Runs after winner step 7's delay and moves the winner sequence on to step 8 on the layout.
 */
package com.zenrino.poker.table.ui.bigtable.portrait

/**
 * @see PortTableBoosterLayout.boosterWinnerAnimStep7
 *
 */
internal class BoosterWinnerAnimStep7BuilderRunnable(private val outer: BoosterWinnerAnimStep7BuilderCallBack) : Runnable {
    override fun run() {
        outer.layout.boosterWinnerAnimStep8()
    }

}
