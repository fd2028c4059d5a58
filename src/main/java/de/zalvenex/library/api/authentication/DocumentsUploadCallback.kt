/*
 * Receives the progress and the outcome of the image uploads. On success it asks the backend for
 * the result token (DocumentsFinishCallback reports it); a failed upload may be repeated, except
 * when no tries are left.
 */
package de.zalvenex.library.api.authentication

import de.zalvenex.library.api.UploadDocumentsError
import de.zalvenex.library.api.UploadTerminationReason
import de.zalvenex.library.api.network.BackendCommunicator

internal class DocumentsUploadCallback(
    internal val authentication: AuthenticationImpl,
    internal val callback: DocumentsCallback,
) : BackendCommunicator.UploadDataProgressCallback {

    override fun onSuccess() {
        authentication.backendCommunicator.finishAuthentication(DocumentsFinishCallback(this))
    }

    override fun onProgressChanged(newProgress: Int) {
        callback.onUploadProgress(newProgress)
    }

    override fun onNoTriesLeft() {
        callback.onProcessTerminated(UploadTerminationReason.NEW_MOBILE_TOKEN_NEEDED)
    }

    override fun onWrongCertificateHash() {
        callback.onError(UploadDocumentsError.CERTIFICATE_PINNING_FAILED)
    }

    override fun onGeneralHttpError() {
        callback.onError(UploadDocumentsError.GENERAL_HTTP_ERROR)
    }

    override fun onConnectionTimeout() {
        callback.onConnectionTimeout()
    }
}
