/*
 * Declares the asynchronous backend contract for an identification flow: starting an
 * authentication from a mobile token, sending defect fields, uploading a document with its images,
 * finishing, and reporting eID completion with a refresh address. None of these methods returns a
 * result; each reports through its own callback interface. Every callback extends
 * BasicHttpErrorsCallback, so callers must handle certificate-hash, general HTTP and timeout
 * failures alongside the call-specific outcomes.
 */
package de.zalvenex.library.api.network

import de.zalvenex.library.api.IdImage
import de.zalvenex.library.api.model.RefreshAddress
import java.net.URL

interface BackendCommunicator : RefreshAddressWithErrorCaller {

    fun startNewAuthentication(
        mobileToken: String,
        startAuthenticationCallback: StartAuthenticationCallback,
        reuseExistingSession: Boolean,
    )

    /**
     * Both values default to null, so a caller may send either one alone.
     */
    fun sendDefectFields(
        nationality: String? = null,
        birthName: String? = null,
        defectFieldsCallback: UploadDataCallback,
    )

    fun uploadDocuments(
        idDocument: IdDocumentWithSetIdentifier?,
        images: List<IdImage>,
        uploadDocumentsCallback: UploadDataProgressCallback,
    )

    fun finishAuthentication(
        finishAuthenticationCallback: FinishAuthenticationCallback,
    )

    fun sendEidCompleteCall(
        refreshAddress: RefreshAddress,
        eidCompleteCallback: EidCompleteCallback,
    )

    /**
     * Handed to StartAuthenticationCallback.onSuccess as three lists of allowed field, image and
     * document identifiers.
     */
    data class DocumentFeatureInfo(
        val allowedFields: List<String>,
        val allowedImageIdentifiers: List<String>,
        val allowedDocumentIdentifiers: List<String>,
    )

    interface BasicHttpErrorsCallback {
        fun onWrongCertificateHash()
        fun onGeneralHttpError()
        fun onConnectionTimeout()
    }

    interface StartAuthenticationCallback : BasicHttpErrorsCallback {
        fun onSuccess(
            tcTokenUrl: URL,
            businessUseCase: String,
            documentFeatureInfo: DocumentFeatureInfo?,
            uploadDefectFieldsFeatureEnabled: Boolean,
            tcTokenTriesLeft: Int,
        )

        fun onInvalidProcessRequirements()
        fun onIncompatibleClientVersion()
        fun onNewMobileTokenNeeded()
        fun onInvalidMobileToken()
    }

    interface EidCompleteCallback : BasicHttpErrorsCallback {
        fun onSuccess(documentType: String?)
        fun onInvalidDocument()
        fun onEidAuthenticateError()
        fun onEidSessionExpired()
    }

    interface UploadDataCallback : BasicHttpErrorsCallback {
        fun onSuccess()
        fun onNoTriesLeft()
    }

    /**
     * Extends the upload outcomes with progress updates during uploadDocuments.
     */
    interface UploadDataProgressCallback : UploadDataCallback {
        fun onProgressChanged(newProgress: Int)
    }

    interface FinishAuthenticationCallback : BasicHttpErrorsCallback {
        fun onSuccess(resultToken: String?)
    }
}
