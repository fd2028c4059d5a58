/*
 * When the plasma displacement from step 7 ends, this listener reaches back through the runnable
 * and callback to the layout and starts step 8.
 */
package com.zenrino.poker.table.ui.bigtable.portrait

import android.animation.Animator

class BoosterTriggeredAnimStep7BuilderListener internal constructor(private val outer: BoosterTriggeredAnimStep7BuilderRunnable) : PortTableBoosterLayout.TableBoosterAnimationListener() {

    override fun onAnimationEnd(animation: Animator) {
        outer.outer.layout.boosterTriggeredAnimStep8()
    }

}
