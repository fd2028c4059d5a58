/*
 * The callbacks and session actions OnsiteImpl hands to the card provider, the core, the backend
 * and its SessionWatcher. A session action runs when SessionWatcher.featureCompleted has decided:
 * the success action when the feature closed the session (it fetches the result token), the cancel
 * action when other features keep the session open, and the error action when the feature was not
 * open in the session.
 */
package de.zalvenex.library.api.onsite

import de.zalvenex.library.api.UploadAdditionalDataTerminationReason
import de.zalvenex.library.api.UploadDocumentsError
import de.zalvenex.library.api.UploadTerminationReason
import de.zalvenex.library.api.defectfields.DefectFields
import de.zalvenex.library.api.network.BackendCommunicator
import de.zalvenex.library.api.sessionwatcher.Feature
import de.zalvenex.library.api.util.LogUtil

private val logger = LogUtil.getLogger(OnsiteImpl::class.java)

/**
 * Handed to the card provider factory: NFC is off.
 */
internal fun startCallbackProvider(startCallback: StartCallback): () -> Unit = {
    startCallback.onProcessTerminated(StartTerminationReason.NFC_NOT_ACTIVE)
}

internal fun canWrongForOnsiteCallback(authenticationCallback: AuthenticationCallback): () -> Unit = {
    authenticationCallback.onCanWrong()
}

/**
 * SEND_DEFECT_FIELDS is completed without an upload only before AUTH_CAN, so it never closes the
 * session and nothing is reported.
 */
internal val defectFieldsSuccessAction: (AuthenticationCallback) -> Unit = {
    logger.info("No defect fields needed")
}

internal fun defectFieldsCancelAction(onsite: OnsiteImpl): (AuthenticationCallback) -> Unit = {
    logger.info("No defect fields needed, session ${onsite.sessionFinisher} stays open")
}

internal fun defectFieldsErrorAction(onsite: OnsiteImpl): (AuthenticationCallback) -> Unit = {
    logger.error("Defect fields feature was not open in session ${onsite.sessionFinisher}")
}

internal fun authCanSuccessAction(onsite: OnsiteImpl): (AuthenticationCallback) -> Unit = { callback ->
    finishSession(onsite, callback, callback::onSuccess, {
        callback.onProcessTerminated(CanTerminationReason.CERTIFICATE_PINNING_FAILED)
    }, {
        callback.onProcessTerminated(CanTerminationReason.GENERAL_HTTP_ERROR)
    })
}

/**
 * The card was read and the session stays open: the caller learns what it must send next.
 */
internal fun authCanCancelAction(onsite: OnsiteImpl): (AuthenticationCallback) -> Unit = { callback ->
    if (onsite.defectFieldsDetected != DefectFields.Companion.RequiredFields.NONE) {
        callback.onAdditionalDataRequired(DefectFields.convertRequiredFieldEnum(onsite.defectFieldsDetected))
    } else {
        callback.onSuccess(null)
    }
}

internal fun authCanErrorAction(onsite: OnsiteImpl): (AuthenticationCallback) -> Unit = { callback ->
    logger.error("AUTH_CAN was not open in session ${onsite.sessionFinisher}")
    callback.onProcessTerminated(CanTerminationReason.EID_AUTHENTICATE_ERROR)
}

/**
 * Reports the upload of the document data and images. When this upload closes the session, the
 * upload counts for 90 % of the progress and fetching the result token for the rest.
 */
internal fun uploadDocumentsProgressCallback(
    onsite: OnsiteImpl,
    callback: DocumentsCallback,
    willSessionBeClosedAfterNextFeature: Boolean,
): BackendCommunicator.UploadDataProgressCallback = object : BackendCommunicator.UploadDataProgressCallback {
    override fun onSuccess() {
        onsite.sessionFinisher.featureCompleted(Feature.DOCUMENT_DATA_AND_OR_IMAGES, { documentsCallback: DocumentsCallback ->
            finishSession(onsite, documentsCallback, {
                documentsCallback.onUploadProgress(100)
                documentsCallback.onSuccess(it)
            }, {
                documentsCallback.onError(UploadDocumentsError.CERTIFICATE_PINNING_FAILED)
            }, {
                documentsCallback.onError(UploadDocumentsError.GENERAL_HTTP_ERROR)
            })
        }, callback, { it.onSuccess(null) }, { it.onError(UploadDocumentsError.GENERAL_HTTP_ERROR) })
    }

    override fun onProgressChanged(newProgress: Int) {
        callback.onUploadProgress(if (willSessionBeClosedAfterNextFeature) newProgress * 9 / 10 else newProgress)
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

internal fun uploadAdditionalDataCallback(
    onsite: OnsiteImpl,
    callback: AdditionalDataCallback,
): BackendCommunicator.UploadDataCallback = object : BackendCommunicator.UploadDataCallback {
    override fun onSuccess() {
        onsite.sessionFinisher.featureCompleted(Feature.SEND_DEFECT_FIELDS, { dataCallback: AdditionalDataCallback ->
            finishSession(onsite, dataCallback, dataCallback::onSuccess, {
                dataCallback.onProcessTerminated(UploadAdditionalDataTerminationReason.CERTIFICATE_PINNING_FAILED)
            }, {
                dataCallback.onProcessTerminated(UploadAdditionalDataTerminationReason.GENERAL_HTTP_ERROR)
            })
        }, callback, { it.onSuccess(null) }, {
            it.onProcessTerminated(UploadAdditionalDataTerminationReason.GENERAL_HTTP_ERROR)
        })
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

/**
 * Fetches the session's result token and hands it (a null token as "") to onResultToken.
 */
private fun finishSession(
    onsite: OnsiteImpl,
    callback: de.zalvenex.library.api.ConnectionTimeoutCallback,
    onResultToken: (String) -> Unit,
    onWrongCertificateHash: () -> Unit,
    onGeneralHttpError: () -> Unit,
) {
    onsite.backendCommunicator.finishAuthentication(object : BackendCommunicator.FinishAuthenticationCallback {
        override fun onSuccess(resultToken: String?) {
            onResultToken(resultToken ?: "")
        }

        override fun onConnectionTimeout() {
            callback.onConnectionTimeout()
        }

        override fun onWrongCertificateHash() {
            onWrongCertificateHash()
        }

        override fun onGeneralHttpError() {
            onGeneralHttpError()
        }
    })
}
