/*
 * Receives the backend's answer to the defect-field upload. On success it asks the backend for the
 * result token (UploadAdditionalDataFinishCallback reports it); failures go to callback.
 */
package de.zalvenex.library.api.authentication

import de.zalvenex.library.api.UploadAdditionalDataTerminationReason
import de.zalvenex.library.api.network.BackendCommunicator

internal class UploadAdditionalDataCallback(
    internal val authentication: AuthenticationImpl,
    /** The caller's callback wrapped for the main thread; every outcome goes here. */
    internal val callback: AdditionalDataCallback,
    /** The caller's callback as passed in. */
    internal val rawCallback: AdditionalDataCallback,
) : BackendCommunicator.UploadDataCallback {

    override fun onSuccess() {
        authentication.backendCommunicator.finishAuthentication(UploadAdditionalDataFinishCallback(this))
    }

    override fun onNoTriesLeft() {
        callback.onProcessTerminated(UploadAdditionalDataTerminationReason.NEW_MOBILE_TOKEN_NEEDED)
    }

    override fun onWrongCertificateHash() {
        callback.onProcessTerminated(UploadAdditionalDataTerminationReason.CERTIFICATE_PINNING_FAILED)
    }

    override fun onGeneralHttpError() {
        callback.onProcessTerminated(UploadAdditionalDataTerminationReason.GENERAL_HTTP_ERROR)
    }

    override fun onConnectionTimeout() {
        callback.onConnectionTimeout()
    }
}
