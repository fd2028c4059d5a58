/*
 * Wraps the caller's authentication callbacks so that every call reaches them on the main thread,
 * through the core's CallbackDispatcher.
 */
package de.zalvenex.library.api.util

import de.zalvenex.eid.callback.CallbackDispatcher
import de.zalvenex.library.api.CheckFailedReason
import de.zalvenex.library.api.RequiredData
import de.zalvenex.library.api.SecretWrong
import de.zalvenex.library.api.UploadAdditionalDataTerminationReason
import de.zalvenex.library.api.UploadDocumentsError
import de.zalvenex.library.api.UploadTerminationReason
import de.zalvenex.library.api.authentication.AdditionalDataCallback
import de.zalvenex.library.api.authentication.AuthenticationCallback
import de.zalvenex.library.api.authentication.DocumentsCallback
import de.zalvenex.library.api.authentication.PinTerminationReason
import de.zalvenex.library.api.authentication.StartCallback
import de.zalvenex.library.api.authentication.StartTerminationReason
import java.util.HashMap

/**
 * Four factory functions, one for each callback interface of the authentication flow. Each returns
 * a fresh anonymous object that holds the given dispatcher and callback and forwards every
 * interface method through dispatcher.dispatch, with its arguments unchanged. Nothing is filtered,
 * reordered or merged here, so any ordering the caller sees comes from the dispatcher. Wrapping an
 * already wrapped callback sends each call through dispatch twice.
 */
internal object MainThreadSwitcher {

    /**
     * Wrapper for the start step; its three methods forward success, termination and timeout to
     * the one callback it was built with.
     */
    fun wrapStartCallsInMainThread(dispatcher: CallbackDispatcher, callback: StartCallback): StartCallback =
        object : StartCallback {
            // The lambda captures the map and the array by reference, so any change made to them
            // before the dispatcher runs the lambda is what the callback sees.
            override fun onSuccess(businessUseCase: String, certificateInfo: HashMap<String, String>, dataToBeRead: Array<String>) =
                dispatcher.dispatch { callback.onSuccess(businessUseCase, certificateInfo, dataToBeRead) }

            override fun onProcessTerminated(terminationReason: StartTerminationReason) =
                dispatcher.dispatch { callback.onProcessTerminated(terminationReason) }

            override fun onConnectionTimeout() = dispatcher.dispatch { callback.onConnectionTimeout() }
        }

    /**
     * The widest wrapper, with ten forwarded methods: the three outcome calls plus card found and
     * lost, progress, images required, additional data, wrong secret and card check failures.
     */
    fun wrapAuthenticationCallsInMainThread(dispatcher: CallbackDispatcher, callback: AuthenticationCallback): AuthenticationCallback =
        object : AuthenticationCallback {
            override fun onSuccess(resultToken: String) = dispatcher.dispatch { callback.onSuccess(resultToken) }

            override fun onProcessTerminated(terminationReason: PinTerminationReason) =
                dispatcher.dispatch { callback.onProcessTerminated(terminationReason) }

            override fun onEidCardFound() = dispatcher.dispatch { callback.onEidCardFound() }

            override fun onEidCardLost() = dispatcher.dispatch { callback.onEidCardLost() }

            // The percentage is passed as given; no range check or clamping happens here, so a
            // value outside 0 to 100 reaches the callback unchanged.
            override fun onAuthenticationProgress(percentage: Int) =
                dispatcher.dispatch { callback.onAuthenticationProgress(percentage) }

            override fun onImagesRequired() = dispatcher.dispatch { callback.onImagesRequired() }

            override fun onAdditionalDataRequired(requiredData: RequiredData) =
                dispatcher.dispatch { callback.onAdditionalDataRequired(requiredData) }

            // The parameter is named triesLeft but carries the whole SecretWrong value, which is
            // forwarded as is.
            override fun onSecretWrong(triesLeft: SecretWrong) = dispatcher.dispatch { callback.onSecretWrong(triesLeft) }

            override fun onEidCardCheckFailed(failedReason: CheckFailedReason) =
                dispatcher.dispatch { callback.onEidCardCheckFailed(failedReason) }

            override fun onConnectionTimeout() = dispatcher.dispatch { callback.onConnectionTimeout() }
        }

    /**
     * Additional data wrapper: forwards the success token, the termination reason and timeouts,
     * nothing else.
     */
    fun wrapAdditionalDataCallsInMainThread(dispatcher: CallbackDispatcher, callback: AdditionalDataCallback): AdditionalDataCallback =
        object : AdditionalDataCallback {
            override fun onSuccess(resultToken: String) = dispatcher.dispatch { callback.onSuccess(resultToken) }

            override fun onProcessTerminated(terminationReason: UploadAdditionalDataTerminationReason) =
                dispatcher.dispatch { callback.onProcessTerminated(terminationReason) }

            override fun onConnectionTimeout() = dispatcher.dispatch { callback.onConnectionTimeout() }
        }

    /**
     * onError and onProcessTerminated are separate forwards; the wrapper never turns one into the
     * other or calls both for a single incoming call.
     */
    fun wrapUploadDocumentsCallsInMainThread(dispatcher: CallbackDispatcher, callback: DocumentsCallback): DocumentsCallback =
        object : DocumentsCallback {
            override fun onSuccess(resultToken: String) = dispatcher.dispatch { callback.onSuccess(resultToken) }

            override fun onProcessTerminated(uploadTerminationReason: UploadTerminationReason) =
                dispatcher.dispatch { callback.onProcessTerminated(uploadTerminationReason) }

            override fun onUploadProgress(percentage: Int) = dispatcher.dispatch { callback.onUploadProgress(percentage) }

            override fun onError(error: UploadDocumentsError) = dispatcher.dispatch { callback.onError(error) }

            override fun onConnectionTimeout() = dispatcher.dispatch { callback.onConnectionTimeout() }
        }
}
