/*
 * Ends winner step 6: when the plasma displacement started by the step-6 runnable finishes, the
 * layout moves on to winner step 7.
 */
package com.zenrino.poker.table.ui.bigtable.portrait

import android.animation.Animator

/**
 * @see PortTableBoosterLayout.boosterWinnerAnimStep6
 */
class BoosterWinnerAnimStep6Listener internal constructor(private val outer: BoosterWinnerAnimStep6Runnable): PortTableBoosterLayout.TableBoosterAnimationListener() {
    override fun onAnimationEnd(animation: Animator) {
        outer.layout.boosterWinnerAnimStep7()
    }
}
