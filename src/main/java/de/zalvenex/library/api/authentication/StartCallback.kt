/*
 * Outcome of Authentication.start.
 */
package de.zalvenex.library.api.authentication

import de.zalvenex.library.api.ConnectionTimeoutCallback
import java.util.HashMap

interface StartCallback : ConnectionTimeoutCallback {
    /**
     * The card's reader certificate is known: who asks (certificateInfo) and for which fields
     * (dataToBeRead). The PIN may be entered now.
     */
    fun onSuccess(businessUseCase: String, certificateInfo: HashMap<String, String>, dataToBeRead: Array<String>)

    fun onProcessTerminated(terminationReason: StartTerminationReason)
}
