/*
 * Finishes the session after a document upload by passing the backend outcome to outer's callback.
 * Failures are mapped to UploadDocumentsError values.
 */
package de.zalvenex.library.api.authentication

import de.zalvenex.library.api.UploadDocumentsError
import de.zalvenex.library.api.network.BackendCommunicator

internal class DocumentsFinishCallback(private val outer: DocumentsUploadCallback) :
    BackendCommunicator.FinishAuthenticationCallback {
    /**
     * Resets the shared state to NOT_STARTED before reporting, and a null token becomes an empty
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
        outer.callback.onError(UploadDocumentsError.CERTIFICATE_PINNING_FAILED)
    }

    override fun onGeneralHttpError() {
        outer.callback.onError(UploadDocumentsError.GENERAL_HTTP_ERROR)
    }
}
