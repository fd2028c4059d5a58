/*
 * The final triggered step: tells the table view container to post its trigger animation.
 */
package com.zenrino.poker.table.ui.bigtable.portrait

internal class BoosterTriggeredAnimStep8BuilderRunnable(private val outer: BoosterTriggeredAnimStep8BuilderCallBack): Runnable {
    override fun run() {
        outer.layout.mTableViewContainer.postTriggerAnimation()
    }

}
