/*
 * Ends triggered step 6: when the popup animation started by the step-6 runnable finishes, this
 * listener starts step 7 on the layout.
 */
package com.zenrino.poker.table.ui.bigtable.portrait

import android.animation.Animator

/**
 * @see PortTableBoosterLayout.boosterTriggeredAnimStep6
 *
 */
class BoosterTriggeredAnimStep6Listener internal constructor(private val outer: BoosterTriggeredAnimStep6Runnable) : PortTableBoosterLayout.TableBoosterAnimationListener() {

    override fun onAnimationEnd(animation: Animator) {
        outer.layout.boosterTriggeredAnimStep7()

    }
}
