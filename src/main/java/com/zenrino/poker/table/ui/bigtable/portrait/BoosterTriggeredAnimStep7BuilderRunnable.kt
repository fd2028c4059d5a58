/*
 * Runs step 7's plasma displacement at the dst carried by the callback, with 0.6f and 360f, and
 * attaches the listener that chains on to step 8.
 */
package com.zenrino.poker.table.ui.bigtable.portrait

internal class BoosterTriggeredAnimStep7BuilderRunnable(val outer: BoosterTriggeredAnimStep7BuilderCallBack): Runnable  {
    override fun run() {
        outer.layout.plasmaDisplacement(outer.dst, 0.6f, 360f, listener = BoosterTriggeredAnimStep7BuilderListener(this@BoosterTriggeredAnimStep7BuilderRunnable))
    }
}
