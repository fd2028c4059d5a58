/*
 * Wraps the caller's onsite callbacks so that every call reaches them on the main thread, through
 * the core's CallbackDispatcher.
 */
package de.zalvenex.library.api.util

import de.zalvenex.eid.callback.CallbackDispatcher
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
 * Onsite counterpart of MainThreadSwitcher: four factories whose anonymous objects forward each
 * method of the onsite callback interfaces through dispatcher.dispatch, arguments unchanged.
 * StartCallback, AuthenticationCallback, DocumentsCallback and AdditionalDataCallback share their
 * simple names with the authentication package's interfaces, so the imports alone decide which
 * type a wrapper implements. RequiredData, UploadTerminationReason, UploadDocumentsError and
 * UploadAdditionalDataTerminationReason are the same types in both flows.
 */
internal object OnsiteMainThreadSwitcher {

    /**
     * Start wrapper; the three identifier lists reach the callback as the same list objects the
     * caller passed, not copies.
     */
    fun wrapOnsiteStartCallsInMainThread(dispatcher: CallbackDispatcher, callback: StartCallback): StartCallback =
        object : StartCallback {
            override fun onSuccess(
                businessUseCase: String,
                allowedDocumentIdentifiers: List<String>,
                allowedFields: List<String>,
                allowedImageIdentifiers: List<String>,
            ) = dispatcher.dispatch {
                callback.onSuccess(businessUseCase, allowedDocumentIdentifiers, allowedFields, allowedImageIdentifiers)
            }

            override fun onProcessTerminated(terminationReason: StartTerminationReason) =
                dispatcher.dispatch { callback.onProcessTerminated(terminationReason) }

            override fun onConnectionTimeout() = dispatcher.dispatch { callback.onConnectionTimeout() }
        }

    /**
     * Wraps the onsite authentication callback; in place of a wrong secret with a value it
     * forwards onCanWrong, which carries nothing, and card check failures use
     * CanCheckFailedReason.
     */
    fun wrapOnsiteCallsInMainThread(dispatcher: CallbackDispatcher, callback: AuthenticationCallback): AuthenticationCallback =
        object : AuthenticationCallback {
            // The token is nullable here, unlike in the authentication flow's onSuccess, and a
            // null token is forwarded as null.
            override fun onSuccess(resultToken: String?) = dispatcher.dispatch { callback.onSuccess(resultToken) }

            override fun onAdditionalDataRequired(requiredData: RequiredData) =
                dispatcher.dispatch { callback.onAdditionalDataRequired(requiredData) }

            override fun onCanWrong() = dispatcher.dispatch { callback.onCanWrong() }

            override fun onEidCardFound() = dispatcher.dispatch { callback.onEidCardFound() }

            override fun onEidCardLost() = dispatcher.dispatch { callback.onEidCardLost() }

            override fun onProcessTerminated(terminationReason: CanTerminationReason) =
                dispatcher.dispatch { callback.onProcessTerminated(terminationReason) }

            override fun onEidCardCheckFailed(failedReason: CanCheckFailedReason) =
                dispatcher.dispatch { callback.onEidCardCheckFailed(failedReason) }

            // As in the authentication wrapper, the percentage is forwarded without any range
            // check.
            override fun onAuthenticationProgress(percentage: Int) =
                dispatcher.dispatch { callback.onAuthenticationProgress(percentage) }

            override fun onConnectionTimeout() = dispatcher.dispatch { callback.onConnectionTimeout() }
        }

    /**
     * Same forwards as the authentication document upload wrapper, except that the success token
     * may be null.
     */
    fun wrapUploadDocumentsCallsInMainThread(dispatcher: CallbackDispatcher, callback: DocumentsCallback): DocumentsCallback =
        object : DocumentsCallback {
            override fun onSuccess(resultToken: String?) = dispatcher.dispatch { callback.onSuccess(resultToken) }

            override fun onProcessTerminated(uploadTerminationReason: UploadTerminationReason) =
                dispatcher.dispatch { callback.onProcessTerminated(uploadTerminationReason) }

            override fun onUploadProgress(percentage: Int) = dispatcher.dispatch { callback.onUploadProgress(percentage) }

            override fun onError(error: UploadDocumentsError) = dispatcher.dispatch { callback.onError(error) }

            override fun onConnectionTimeout() = dispatcher.dispatch { callback.onConnectionTimeout() }
        }

    /**
     * Forwards success with a nullable token, the shared UploadAdditionalDataTerminationReason,
     * and timeouts; each factory here stands alone, so their order in this object has no effect.
     */
    fun wrapAdditionalDataCallsInMainThread(dispatcher: CallbackDispatcher, callback: AdditionalDataCallback): AdditionalDataCallback =
        object : AdditionalDataCallback {
            override fun onSuccess(resultToken: String?) = dispatcher.dispatch { callback.onSuccess(resultToken) }

            override fun onProcessTerminated(terminationReason: UploadAdditionalDataTerminationReason) =
                dispatcher.dispatch { callback.onProcessTerminated(terminationReason) }

            override fun onConnectionTimeout() = dispatcher.dispatch { callback.onConnectionTimeout() }
        }
}
