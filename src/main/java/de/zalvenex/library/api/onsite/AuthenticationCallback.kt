/*
 * Outcome and progress of Onsite.canAuthentication.
 */
package de.zalvenex.library.api.onsite

import de.zalvenex.library.api.CanCheckFailedReason
import de.zalvenex.library.api.ConnectionTimeoutCallback
import de.zalvenex.library.api.RequiredData

interface AuthenticationCallback : ConnectionTimeoutCallback {
    /**
     * The card was read. resultToken is set when this closed the session, and null while
     * documents are still to be uploaded.
     */
    fun onSuccess(resultToken: String?)
    /** The card was read; the session now needs additional data (uploadAdditionalData). */
    fun onAdditionalDataRequired(requiredData: RequiredData)
    /** The CAN was wrong; call canAuthentication again with another CAN. */
    fun onCanWrong()
    fun onEidCardFound()
    fun onEidCardLost()
    fun onProcessTerminated(terminationReason: CanTerminationReason)
    fun onEidCardCheckFailed(failedReason: CanCheckFailedReason)
    fun onAuthenticationProgress(percentage: Int)
}
