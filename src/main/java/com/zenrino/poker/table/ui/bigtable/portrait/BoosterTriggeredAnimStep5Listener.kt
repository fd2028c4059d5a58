/*
 * Listens to the step-5 animation. On start it posts the sound runnable; on end it removes the
 * coins sprite from the main sprite view, if one exists, and then hands control to step 6.
 */
package com.zenrino.poker.table.ui.bigtable.portrait

import android.animation.Animator

/**
 * @see PortTableBoosterLayout.boosterTriggeredAnimStep5
 */
class BoosterTriggeredAnimStep5Listener internal constructor(val layout: PortTableBoosterLayout ) : PortTableBoosterLayout.TableBoosterAnimationListener() {

    override fun onAnimationStart(animation: Animator) {
        layout.post(BoosterTriggeredAnimStep5StartRunnable(this))
    }

    override fun onAnimationEnd(animation: Animator) {
        // The null check keeps the !! from throwing when there is no coins object, and step 6 runs
        // in either case.
        if (layout.mCoinsDisplayObject != null) {
            layout.mSpriteViewMain.removeChild(layout.mCoinsDisplayObject!!)
        }
        layout.boosterTriggeredAnimStep6()
    }
}
