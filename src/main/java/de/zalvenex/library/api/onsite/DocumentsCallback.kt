/*
 * Outcome and progress of Onsite.uploadDocuments.
 */
package de.zalvenex.library.api.onsite

import de.zalvenex.library.api.ConnectionTimeoutCallback
import de.zalvenex.library.api.UploadDocumentsError
import de.zalvenex.library.api.UploadTerminationReason

interface DocumentsCallback : ConnectionTimeoutCallback {
    /** resultToken is set when this upload closed the session, else null. */
    fun onSuccess(resultToken: String?)
    fun onProcessTerminated(uploadTerminationReason: UploadTerminationReason)
    fun onUploadProgress(percentage: Int)
    fun onError(error: UploadDocumentsError)
}
