/*
 * Outcome of Unblocker.unblock.
 */
package de.zalvenex.library.api.unblock

interface UnblockerCallback {
    fun onEidCardFound()
    fun onEidCardLost()
    /** The PUK was wrong; the process has ended. */
    fun onPukWrong()
    fun onEidCardCheckFailed(checkFailedReason: UnblockerCheckFailedReason)
    fun onProcessTerminated(terminationReason: UnblockerTerminationReason)
    /** The card's PIN is not blocked; nothing was changed. */
    fun onEidCardNotBlocked()
    /** The PIN has its tries back. */
    fun onSuccess()
}
