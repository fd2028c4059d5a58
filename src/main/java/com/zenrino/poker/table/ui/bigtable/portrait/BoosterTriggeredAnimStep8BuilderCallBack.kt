/*
 * The callback for triggered step 8: call() posts, through the layout, the runnable that makes the
 * table container post its trigger animation.
 */
package com.zenrino.poker.table.ui.bigtable.portrait

import com.lib.sprite.callback.AnimCallBack

/**
 * @see PortTableBoosterLayout.boosterTriggeredAnimStep8
 */
internal class BoosterTriggeredAnimStep8BuilderCallBack(val layout: PortTableBoosterLayout): AnimCallBack {
    override fun call() {
        layout.post(BoosterTriggeredAnimStep8BuilderRunnable(this))
    }

}
