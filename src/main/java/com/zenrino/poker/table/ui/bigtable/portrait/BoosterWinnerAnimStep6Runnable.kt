/*
 * Starts winner step 6 with a plasma displacement at the table centre held in a shared reference,
 * using 1f and -360f, the opposite sign to the triggered step's 360f.
 */
package com.zenrino.poker.table.ui.bigtable.portrait

import kotlin.jvm.internal.Ref

/**
 * @see PortTableBoosterLayout.boosterWinnerAnimStep6
 */
internal class BoosterWinnerAnimStep6Runnable(val layout: PortTableBoosterLayout, val tableCenter: Ref.ObjectRef<IntArray?>) : Runnable {
    override fun run() {
        // tableCenter.element must be set before this runs, because a null element throws here.
        layout.plasmaDisplacement(
            tableCenter.element!!, 1f, -360f,
            listener = BoosterWinnerAnimStep6Listener(this)
        )
    }
}
