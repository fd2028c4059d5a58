/*
 * Outcome of Authentication.uploadAdditionalData.
 */
package de.zalvenex.library.api.authentication

import de.zalvenex.library.api.ConnectionTimeoutCallback
import de.zalvenex.library.api.UploadAdditionalDataTerminationReason

interface AdditionalDataCallback : ConnectionTimeoutCallback {
    fun onSuccess(resultToken: String)
    /**
     * Called instead of onSuccess when the upload ends without a token; a timeout comes through
     * the inherited onConnectionTimeout instead.
     */
    fun onProcessTerminated(terminationReason: UploadAdditionalDataTerminationReason)
}
