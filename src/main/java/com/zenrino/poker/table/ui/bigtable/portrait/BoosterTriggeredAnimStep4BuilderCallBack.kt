/*
 * The animation callback for triggered step 4: when call() fires, it posts the runnable that
 * starts step 5 through the layout's message queue.
 */
package com.zenrino.poker.table.ui.bigtable.portrait

import com.lib.sprite.callback.AnimCallBack

/**
 * @see PortTableBoosterLayout.boosterTriggeredAnimStep4
 */
internal class BoosterTriggeredAnimStep4BuilderCallBack(val layout: PortTableBoosterLayout) : AnimCallBack {
    override fun call() {
        layout.post(BoosterTriggeredAnimStep4BuilderRunnable(this))
    }

}
