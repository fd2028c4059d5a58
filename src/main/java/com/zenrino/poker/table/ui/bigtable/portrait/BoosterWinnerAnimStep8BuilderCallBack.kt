/*
 * The callback for winner step 8: call() posts the runnable that resets the booster layout, so the
 * reset runs through the layout's queue.
 */
package com.zenrino.poker.table.ui.bigtable.portrait

import com.lib.sprite.callback.AnimCallBack

/**
 * @see PortTableBoosterLayout.boosterWinnerAnimStep8
 *
 */
internal class BoosterWinnerAnimStep8BuilderCallBack(val layout: PortTableBoosterLayout) : AnimCallBack {
    override fun call() {
        layout.post(BoosterWinnerAnimStep8BuilderRunnable(this))
    }
}
