/*
 * Starts step 6 by calling triggerPopupAnimation with false and 200; that animation's end listener
 * chains on to step 7.
 */
package com.zenrino.poker.table.ui.bigtable.portrait

/**
 * @see PortTableBoosterLayout.boosterTriggeredAnimStep6
 */
internal class BoosterTriggeredAnimStep6Runnable(val layout: PortTableBoosterLayout ) : Runnable {

    override fun run() {
        layout.triggerPopupAnimation(false, 200,BoosterTriggeredAnimStep6Listener(this))
    }
}
