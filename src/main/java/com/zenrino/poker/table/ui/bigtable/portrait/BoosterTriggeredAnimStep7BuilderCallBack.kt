/*
 * Holds the layout and the dst coordinates for step 7; when call() fires, it posts the
 * displacement runnable to the main looper.
 */
package com.zenrino.poker.table.ui.bigtable.portrait

import android.os.Handler
import android.os.Looper

import com.lib.sprite.callback.AnimCallBack

/**
 * @see PortTableBoosterLayout.boosterTriggeredAnimStep7
 *
 */
internal class BoosterTriggeredAnimStep7BuilderCallBack(val layout: PortTableBoosterLayout, val dst: IntArray): AnimCallBack {
    override fun call() {
        // A new main-looper Handler is created on each call, so the runnable runs on the main
        // thread whichever thread invokes call().
        Handler(Looper.getMainLooper()).post(BoosterTriggeredAnimStep7BuilderRunnable(this))
    }
}
