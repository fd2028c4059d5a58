/*
 * Unblocks a card's PIN (blocked after three wrong tries) with its PUK; outcomes arrive only through
 * the passed callback.
 */
package de.zalvenex.library.api.unblock

import android.app.Activity
import de.zalvenex.library.api.Stoppable

interface Unblocker : Stoppable {

    /**
     * @param activity Activity to perform the contactless communication.
     */
    fun unblock(puk: Puk, activity: Activity, callback: UnblockerCallback)
}
