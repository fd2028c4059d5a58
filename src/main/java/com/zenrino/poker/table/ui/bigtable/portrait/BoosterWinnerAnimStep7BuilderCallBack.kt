/*
 * The callback that ends winner step 7: call() schedules step 8 after a delay chosen from the
 * shared isEmpty flag.
 */
package com.zenrino.poker.table.ui.bigtable.portrait

import com.lib.sprite.callback.AnimCallBack

import kotlin.jvm.internal.Ref

/**
 * @see PortTableBoosterLayout.boosterWinnerAnimStep7
 *
 */
internal class BoosterWinnerAnimStep7BuilderCallBack(val layout: PortTableBoosterLayout, val isEmpty: Ref.ObjectRef<Boolean?>) : AnimCallBack {
    override fun call() {
        // Only an explicit true skips the wait: isEmpty true gives a delay of 0 ms, while false or
        // null gives 500 ms.
        val delay = if (isEmpty.element == true) 0L else 500L
        layout.postDelayed(BoosterWinnerAnimStep7BuilderRunnable(this),delay)
    }

}
