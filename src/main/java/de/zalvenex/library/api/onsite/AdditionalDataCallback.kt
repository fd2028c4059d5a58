/*
 * Outcome of Onsite.uploadAdditionalData.
 */
package de.zalvenex.library.api.onsite

import de.zalvenex.library.api.ConnectionTimeoutCallback
import de.zalvenex.library.api.UploadAdditionalDataTerminationReason

interface AdditionalDataCallback : ConnectionTimeoutCallback {
    /** resultToken is set when this upload closed the session, else null. */
    fun onSuccess(resultToken: String?)
    fun onProcessTerminated(terminationReason: UploadAdditionalDataTerminationReason)
}
