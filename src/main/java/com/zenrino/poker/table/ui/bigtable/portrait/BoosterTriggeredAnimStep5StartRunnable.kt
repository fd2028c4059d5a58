/*
 * Plays the anim_trigger_popup sound. Step 5's listener posts this runnable when its animation
 * starts, so the sound begins with that animation.
 */
package com.zenrino.poker.table.ui.bigtable.portrait

/**
 * @see PortTableBoosterLayout.boosterTriggeredAnimStep5
 */
internal class BoosterTriggeredAnimStep5StartRunnable(private val outer: BoosterTriggeredAnimStep5Listener ) : Runnable {

    override fun run() {
        outer.layout.playSound("anim_trigger_popup")
    }
}
