/*
 * The last winner step: resets the booster layout after step 8's callback posts this runnable.
 */
package com.zenrino.poker.table.ui.bigtable.portrait

/**
 * @see PortTableBoosterLayout.boosterWinnerAnimStep8
 *
 */
internal class BoosterWinnerAnimStep8BuilderRunnable(private val outer: BoosterWinnerAnimStep8BuilderCallBack) : Runnable {
    override fun run() {
        outer.layout.resetBoosterLayout()
    }

}
