/*
 * Outcome and progress of Authentication.uploadDocuments.
 */
package de.zalvenex.library.api.authentication

import de.zalvenex.library.api.ConnectionTimeoutCallback
import de.zalvenex.library.api.UploadDocumentsError
import de.zalvenex.library.api.UploadTerminationReason

interface DocumentsCallback : ConnectionTimeoutCallback {
    fun onSuccess(resultToken: String)
    /** The upload cannot be repeated in this session. */
    fun onProcessTerminated(uploadTerminationReason: UploadTerminationReason)
    fun onUploadProgress(percentage: Int)
    /** The upload failed and may be repeated. */
    fun onError(error: UploadDocumentsError)
}
