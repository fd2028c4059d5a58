/*
 * Outcome of PinChanger.changeFiveDigitPin.
 */
package de.zalvenex.library.api.pinChanger

import de.zalvenex.library.api.SharedPasswordHandlingCallback

/**
 * Besides the inherited password-handling callbacks, it reports when the card is found or lost,
 * and the outcome of the change: success or a TerminationReason.
 */
interface PinChangerCallback : SharedPasswordHandlingCallback {
    fun onEidCardFound()
    fun onEidCardLost()
    fun onProcessTerminated(terminationReason: TerminationReason)
    fun onSuccess()
}
