/*
 * Outcome and progress of Authentication.pinAuthentication.
 */
package de.zalvenex.library.api.authentication

import de.zalvenex.library.api.ConnectionTimeoutCallback
import de.zalvenex.library.api.RequiredData
import de.zalvenex.library.api.SharedPasswordHandlingCallback

interface AuthenticationCallback : SharedPasswordHandlingCallback, ConnectionTimeoutCallback {
    fun onSuccess(resultToken: String)
    fun onProcessTerminated(terminationReason: PinTerminationReason)
    fun onEidCardFound()
    fun onEidCardLost()
    fun onAuthenticationProgress(percentage: Int)
    /** The card was read; the session now needs document images (uploadDocuments). */
    fun onImagesRequired()
    /** The card was read; the session now needs additional data (uploadAdditionalData). */
    fun onAdditionalDataRequired(requiredData: RequiredData)
}
