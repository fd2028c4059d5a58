/*
 * Passes the backend's finish-authentication result after an additional-data upload to the
 * callback held by outer. Success also resets the shared AuthenticationImpl state to NOT_STARTED,
 * so a new start() is needed.
 */
package de.zalvenex.library.api.authentication

import de.zalvenex.library.api.UploadAdditionalDataTerminationReason
import de.zalvenex.library.api.network.BackendCommunicator

internal class UploadAdditionalDataFinishCallback(private val outer: UploadAdditionalDataCallback) : BackendCommunicator.FinishAuthenticationCallback {
    /**
     * The state is reset before the caller is told, and a null token is passed on as an empty
     * string.
     */
    override fun onSuccess(resultToken: String?) {
        outer.authentication.currentState =
            AuthenticationImpl.State.NOT_STARTED
        outer.callback.onSuccess(resultToken ?: "")
    }

    override fun onConnectionTimeout() {
        outer.callback.onConnectionTimeout()
    }

    override fun onWrongCertificateHash() {
        outer.callback.onProcessTerminated(
            UploadAdditionalDataTerminationReason.CERTIFICATE_PINNING_FAILED
        )
    }

    override fun onGeneralHttpError() {
        outer.callback.onProcessTerminated(
            UploadAdditionalDataTerminationReason.GENERAL_HTTP_ERROR
        )
    }
}
