/*
 * Records every callback of the onsite identification as "name:argument".
 */
package de.zalvenex.library

import de.zalvenex.library.api.CanCheckFailedReason
import de.zalvenex.library.api.RequiredData
import de.zalvenex.library.api.UploadAdditionalDataTerminationReason
import de.zalvenex.library.api.UploadDocumentsError
import de.zalvenex.library.api.UploadTerminationReason
import de.zalvenex.library.api.onsite.AdditionalDataCallback
import de.zalvenex.library.api.onsite.AuthenticationCallback
import de.zalvenex.library.api.onsite.CanTerminationReason
import de.zalvenex.library.api.onsite.DocumentsCallback
import de.zalvenex.library.api.onsite.StartCallback
import de.zalvenex.library.api.onsite.StartTerminationReason

/**
 * Turns each callback of the onsite start, CAN authentication, document and additional-data
 * interfaces into one entry of the inherited Events list, which a test then waits on with await.
 * All four termination overloads record the name "terminated", so only the argument's text tells
 * which step ended.
 */
class OnsiteRecorder : Events(), StartCallback, AuthenticationCallback, DocumentsCallback, AdditionalDataCallback {
    /**
     * The business use case is dropped and the three lists are joined by spaces in List.toString
     * form, e.g. "started:[A] [x] [front, back]", with the image identifiers last, which is the
     * part OnsiteTest checks with endsWith.
     */
    override fun onSuccess(
        businessUseCase: String,
        allowedDocumentIdentifiers: List<String>,
        allowedFields: List<String>,
        allowedImageIdentifiers: List<String>,
    ) = record("started", "$allowedDocumentIdentifiers $allowedFields $allowedImageIdentifiers")
    override fun onProcessTerminated(terminationReason: StartTerminationReason) = record("terminated", terminationReason)
    override fun onConnectionTimeout() = record("timeout")
    /**
     * A null token becomes the text "null" in the string template, so await("success") returns
     * "null", not an empty string.
     */
    override fun onSuccess(resultToken: String?) = record("success", resultToken)
    override fun onAdditionalDataRequired(requiredData: RequiredData) = record("dataRequired", requiredData)
    override fun onCanWrong() = record("canWrong")
    override fun onEidCardFound() = record("found")
    override fun onEidCardLost() = record("lost")
    override fun onProcessTerminated(terminationReason: CanTerminationReason) = record("terminated", terminationReason)
    override fun onEidCardCheckFailed(failedReason: CanCheckFailedReason) = record("checkFailed", failedReason)
    override fun onAuthenticationProgress(percentage: Int) = record("progress", percentage)
    override fun onProcessTerminated(uploadTerminationReason: UploadTerminationReason) = record("terminated", uploadTerminationReason)
    /**
     * Kept apart from the authentication "progress" entries, so awaiting one kind never consumes
     * the other.
     */
    override fun onUploadProgress(percentage: Int) = record("uploadProgress", percentage)
    override fun onError(error: UploadDocumentsError) = record("error", error)
    override fun onProcessTerminated(terminationReason: UploadAdditionalDataTerminationReason) = record("terminated", terminationReason)
}
