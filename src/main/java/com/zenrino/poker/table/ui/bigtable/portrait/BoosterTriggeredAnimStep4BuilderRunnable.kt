/*
 * Runs through the layout's queue after step 4's animation callback fires, and moves the triggered
 * sequence on to step 5.
 */
package com.zenrino.poker.table.ui.bigtable.portrait

/**
 * @see PortTableBoosterLayout.boosterTriggeredAnimStep4
 */
internal class BoosterTriggeredAnimStep4BuilderRunnable(private val outer: BoosterTriggeredAnimStep4BuilderCallBack) : Runnable {
    override fun run() {
       outer.layout.boosterTriggeredAnimStep5()
    }

}
