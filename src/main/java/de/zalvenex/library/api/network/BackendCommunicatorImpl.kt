/*
 * Drives a client's session with a backend over REST: starting an authentication from a mobile
 * token, completing the eID step through a refresh address, uploading document data, images and
 * defect fields, and fetching the result token. Every request goes through the injected
 * RestCaller, and each method turns that caller's asynchronous success or exception into calls on
 * a purpose-specific callback. State is shared between calls: startNewAuthentication stores the
 * mobile session token that the upload, defect-field and result paths append, and it caches the
 * last mobile context so a repeated start can be answered without a request. The expected order is
 * startNewAuthentication, then the eID complete call and uploads, then finishAuthentication.
 */
package de.zalvenex.library.api.network

import de.zalvenex.library.api.IdImage
import de.zalvenex.library.api.model.RefreshAddress
import de.zalvenex.library.api.model.RestDataValues
import de.zalvenex.library.api.model.RestDefectFields
import de.zalvenex.library.api.model.RestDocumentData
import de.zalvenex.library.api.model.RestEidMobileCompleteContext
import de.zalvenex.library.api.model.RestMobileContext
import de.zalvenex.library.api.model.RestMobileContextResult
import de.zalvenex.library.api.model.RestServerResponseError
import de.zalvenex.library.api.network.BackendCommunicator.*
import de.zalvenex.library.api.util.JsonAdapterBuilder
import de.zalvenex.library.api.util.LogUtil

import java.net.URL

import org.slf4j.Logger

/**
 * Holds the per-session state described below, so one instance serves one authentication flow at a
 * time; the access type fixed here decides which mobile contexts startNewAuthentication accepts.
 */
internal class BackendCommunicatorImpl(
    private val endpoint: URL,
    certHash: String,
    private val eidAccessType: Companion.EidAccessType
) : BackendCommunicator {

    companion object {
        private const val MOBILE_START_PATH = "mobile/start/"
        private const val MOBILE_RESULT_PATH = "mobile/result/"
        const val TC_TOKEN_PATH = "feature/eid/tctoken/"
        private const val FEATURE_DOCUMENT_DATA_UPLOAD = "feature/document/data/"
        private const val FEATURE_IMAGE_UPLOAD_PATH = "feature/document/image/"
        private const val FEATURE_DEFECT_FIELDS_UPLOAD = "feature/eid/defect/"

        /**
         * Numeric codes carried by RestServerResponseError; the request methods compare
         * exception.code against these to pick a specific callback, and any code not listed falls
         * through to a general HTTP error.
         */
        internal enum class BackendError(val code: Int) {
            COMPLETION_CONDITION_NOT_MET(20001),
            INVALID_MOBILE_TOKEN(20002),
            INVALID_MOBILE_SESSION_TOKEN(20003),
            NOT_ENABLED(30002),
            NO_TRIES_LEFT(40001),
            UNKNOWN_EID_SERVER_EXCEPTION(50002),
            REFRESH_ADDR_RESULT_HAS_ERROR(50003),
            ESERVICE_RETURNS_SESSION_INVALID(50004),
            INVALID_DOCUMENT(50005),
            INCOMPATIBLE_CLIENT_VERSION(9999)
        }

        /**
         * The string value is compared verbatim with the accessType the backend reports in the eID
         * feature context, so case and spelling must match exactly.
         */
        internal enum class EidAccessType(val requiredEidAccessType: String) {
            PIN("PIN"), CAN("CAN")
        }
    }

    /**
     * Internal and mutable, so code in the same module can replace the caller; every request
     * method reads this property at call time, so a replacement affects only later requests.
     */
    internal var restCaller: RestCaller = RestCallerImpl(endpoint, certHash)

    private val logger: Logger = LogUtil.getLogger(javaClass)

    /**
     * Null until a start request succeeds with a suitable context; the result, document, image and
     * defect-field paths append it directly, so they rely on a prior successful
     * startNewAuthentication.
     */
    private var mobileSessionToken: String? = null
    /**
     * Cache key for the local shortcut in startNewAuthentication; the empty string is the cleared
     * state.
     */
    private var lastQueriedMobileToken = ""
    private var lastReturnedBusinessUseCase = ""
    /**
     * Kept non-null so the cached callback can always pass a URL; clearCacheOfLastCall resets it
     * to this same fixed value.
     */
    private var lastReturnedTcTokenUrl = URL("http://www.example.org")
    private var lastReturnedDocumentFeatureInfo: DocumentFeatureInfo? = null
    private var lastReturnedUploadDefectFieldsFeatureEnabled = false
    /**
     * Counts how many more times the cached context may be handed out; it is decremented after
     * every success callback and is not touched by clearCacheOfLastCall.
     */
    private var tcTokenTriesLeft = 0

    /**
     * Either answers from the cached context or requests a new one, validates it against the
     * configured access type and completion conditions, caches the derived values and reports
     * them; any failure is mapped to a specific callback.
     */
    override fun startNewAuthentication(
        mobileToken: String,
        startAuthenticationCallback: StartAuthenticationCallback,
        reuseExistingSession: Boolean
    ) {
        // All three conditions must hold: same token, tries remaining and reuse requested.
        // Example: the backend reports 3 tries, so the first call passes 3 and leaves 2, cached
        // calls then pass 2 and 1, and the fourth call finds 0 and goes to the network.
        if (mobileToken == lastQueriedMobileToken && tcTokenTriesLeft > 0 && reuseExistingSession) {
            logger.info("Gave MobileContext from local cache without network call")
            startAuthenticationCallback.onSuccess(
                lastReturnedTcTokenUrl,
                lastReturnedBusinessUseCase,
                lastReturnedDocumentFeatureInfo,
                lastReturnedUploadDefectFieldsFeatureEnabled,
                tcTokenTriesLeft
            )
            // Decrementing after the callback means the callback sees the count including the
            // current use.
            tcTokenTriesLeft--
            return
        }

        logger.info("Will issue network call for MobileContext")
        // Cleared before the request so a failed or rejected answer cannot leave the previous
        // token and values available for the cache shortcut.
        clearCacheOfLastCall()
        restCaller.get(
            RestMobileContext::class.java,
            MOBILE_START_PATH + mobileToken,
            object : RestCaller.AnswerCallback<RestMobileContext> {
                override fun onSuccess(answer: RestMobileContext) {
                    // Nothing is cached and the session token stays unchanged when the context is
                    // rejected; only an accepted answer updates state.
                    if (isMobileContextSuitableForRightEidAccessType(answer)) {
                        lastQueriedMobileToken = mobileToken
                        mobileSessionToken = answer.mobileSessionToken
                        // Falls back to the configured backend endpoint when the context carries
                        // no eService URL.
                        val eserviceUrl = answer.featureContexts?.eid?.eserviceURL ?: endpoint.toExternalForm()
                        lastReturnedTcTokenUrl = URL(eserviceUrl + TC_TOKEN_PATH + answer.mobileSessionToken)
                        lastReturnedBusinessUseCase = answer.featureContexts?.transactionInfo?.businessUseCase ?: ""
                        lastReturnedDocumentFeatureInfo = answer.featureContexts?.document?.let { documentFeatureContext ->
                            DocumentFeatureInfo(
                                documentFeatureContext.fields,
                                documentFeatureContext.allowedImages,
                                documentFeatureContext.documents
                            )
                        }
                        lastReturnedUploadDefectFieldsFeatureEnabled =
                            answer.featureContexts?.eid?.enterDefectFields ?: false
                        // A missing tries count becomes 0, which disables the cache shortcut for
                        // later calls with this token.
                        tcTokenTriesLeft = answer.featureContexts?.eid?.tcTokenTriesLeft ?: 0

                        startAuthenticationCallback.onSuccess(
                            lastReturnedTcTokenUrl,
                            lastReturnedBusinessUseCase,
                            lastReturnedDocumentFeatureInfo,
                            lastReturnedUploadDefectFieldsFeatureEnabled,
                            tcTokenTriesLeft
                        )
                        // Same post-callback decrement as on the cached path, so both paths count
                        // uses identically.
                        tcTokenTriesLeft--
                    } else {
                        // Rejection for access type or completion conditions is reported here
                        // rather than through onError; the reason is only logged.
                        startAuthenticationCallback.onInvalidProcessRequirements()
                    }
                }

                // The exception type is checked first; only RestServerResponseError carries a
                // backend code, which is then matched against BackendError.
                override fun onError(exception: Exception) {
                    logger.error("Exception during RestCall to start new authentication session", exception)
                    when (exception) {
                        is NetworkTimeoutException -> {
                            startAuthenticationCallback.onConnectionTimeout()
                        }
                        is UnexpectedBackendResponseException -> {
                            startAuthenticationCallback.onGeneralHttpError()
                        }
                        is CertificatePinningException -> {
                            startAuthenticationCallback.onWrongCertificateHash()
                        }
                        is RestServerResponseError -> {
                            // Codes other than these three, including the other BackendError
                            // entries, are reported as a general HTTP error.
                            when (exception.code) {
                                BackendError.NO_TRIES_LEFT.code -> {
                                    startAuthenticationCallback.onNewMobileTokenNeeded()
                                }
                                BackendError.INVALID_MOBILE_TOKEN.code -> {
                                    startAuthenticationCallback.onInvalidMobileToken()
                                }
                                BackendError.INCOMPATIBLE_CLIENT_VERSION.code -> {
                                    startAuthenticationCallback.onIncompatibleClientVersion()
                                }
                                else -> {
                                    startAuthenticationCallback.onGeneralHttpError()
                                }
                            }
                        }
                        else -> {
                            logger.error("Unknown exception during BackendCommunicator.startNewAuthentication: " + exception.message)
                            startAuthenticationCallback.onGeneralHttpError()
                        }
                    }
                }
            }
        )
    }

    /**
     * Resets everything the cache shortcut returns except tcTokenTriesLeft and mobileSessionToken;
     * the shortcut still cannot fire afterwards unless the requested token equals the empty key.
     */
    private fun clearCacheOfLastCall() {
        lastQueriedMobileToken = ""
        lastReturnedBusinessUseCase = ""
        lastReturnedTcTokenUrl = URL("http://www.example.org")
        lastReturnedDocumentFeatureInfo = null
        lastReturnedUploadDefectFieldsFeatureEnabled = false
    }

    /**
     * Issues a request to the refresh address where the backend is expected to answer with an
     * error; the outcome is only logged and no callback is reported to the caller.
     */
    override fun callRefreshAddressWithErrorExpected(refreshAddress: RefreshAddress) {
        restCaller.get(
            RestEidMobileCompleteContext::class.java,
            refreshAddress.url,
            object : RestCaller.AnswerCallback<RestEidMobileCompleteContext> {
                override fun onSuccess(answer: RestEidMobileCompleteContext) {
                    logger.warn("unExpected onSuccess response for RefreshAddress where error was expected")
                }

                override fun onError(exception: Exception) {
                    if (exception is RestServerResponseError) {
                        logger.info("Expected Error for Refresh Address Call received: $exception")
                    } else {
                        logger.info("Received error when calling RefreshAdress with Error expected: " + exception.message)
                    }
                }
            }
        )
    }

    /**
     * Accepts a context only when its eID access type equals the configured one; PIN contexts then
     * need the ident completion rules and CAN contexts the onsite rules. A missing eID context
     * compares as null and is rejected.
     */
    private fun isMobileContextSuitableForRightEidAccessType(answer: RestMobileContext): Boolean {
        return if (answer.featureContexts?.eid?.accessType == eidAccessType.requiredEidAccessType) {
            if (eidAccessType == EidAccessType.PIN) {
                areCompletionConditionsSuitableForIdent(answer.completionConditions)
            } else {
                areCompletionConditionsSuitableForOnsite(answer.completionConditions)
            }
        } else {
            logger.error("Invalid MobileContext: Only " + eidAccessType.requiredEidAccessType +
                " supported as eid accessType. Found: " + answer.featureContexts?.eid?.accessType)
            false
        }
    }

    /**
     * Accepts a context only if one of its condition lists exactly equals one of the allowed
     * lists. List equality is order- and length-sensitive, so [["EID","DOCUMENT_IMAGES"],["X"]]
     * passes while [["EID","X"]] fails.
     */
    private fun areCompletionConditionsSuitableForIdent(completionConditions: List<List<String>>?): Boolean {
        val correctCompletionsCondition1 = listOf("EID")
        val correctCompletionsCondition2 = listOf("EID", "DOCUMENT_IMAGES")
        val correctCompletionsCondition3 = listOf("DOCUMENT_IMAGES", "EID")
        val correctCompletionsConditions =
            setOf(correctCompletionsCondition1, correctCompletionsCondition2, correctCompletionsCondition3)
        // Null conditions become an empty set, whose intersection is empty, so a missing list is
        // rejected.
        val backendCompletionConditions = completionConditions?.toSet() ?: setOf()
        return if (backendCompletionConditions.intersect(correctCompletionsConditions).isNotEmpty()) {
            true
        } else {
            logger.error("Invalid MobileContext: wrong completion conditions. Received conditions:$completionConditions")
            false
        }
    }

    /**
     * Looser than the ident rule: any condition list that contains "EID" among other entries is
     * enough, so [["EID","X"]] passes. A null list makes the comparison null == true, which is
     * false.
     */
    private fun areCompletionConditionsSuitableForOnsite(completionConditions: List<List<String>>?): Boolean {
        return if (completionConditions?.any { it.contains("EID") } == true) {
            true
        } else {
            logger.error("Invalid MobileContext: wrong completion conditions. Received conditions:$completionConditions")
            false
        }
    }

    /**
     * Requests the refresh address to complete the eID step and reports the returned document
     * type; backend codes are mapped to eID-specific callbacks.
     */
    override fun sendEidCompleteCall(
        refreshAddress: RefreshAddress,
        eidCompleteCallback: EidCompleteCallback
    ) {
        restCaller.get(RestEidMobileCompleteContext::class.java,
            refreshAddress.url,
            object : RestCaller.AnswerCallback<RestEidMobileCompleteContext> {
                override fun onSuccess(answer: RestEidMobileCompleteContext) {
                    logger.info("Document Type: " + answer.documentType)
                    // Clearing the cache here means a later start with the same token requests a
                    // fresh context instead of reusing this finished one.
                    clearCacheOfLastCall()
                    eidCompleteCallback.onSuccess(answer.documentType)
                }

                override fun onError(exception: Exception) {
                    logger.error("Exception during RestCall to refresh address", exception)
                    when (exception) {
                        is NetworkTimeoutException -> {
                            eidCompleteCallback.onConnectionTimeout()
                        }
                        is UnexpectedBackendResponseException -> {
                            eidCompleteCallback.onGeneralHttpError()
                        }
                        is CertificatePinningException -> {
                            eidCompleteCallback.onWrongCertificateHash()
                        }
                        is RestServerResponseError -> {
                            when (exception.code) {
                                BackendError.INVALID_MOBILE_SESSION_TOKEN.code -> {
                                    eidCompleteCallback.onEidAuthenticateError()
                                }
                                BackendError.NOT_ENABLED.code -> {
                                    eidCompleteCallback.onGeneralHttpError()
                                }
                                BackendError.UNKNOWN_EID_SERVER_EXCEPTION.code -> {
                                    eidCompleteCallback.onGeneralHttpError()
                                }
                                // For this code the eID step itself failed, so it is reported as an
                                // eID authentication error.
                                BackendError.REFRESH_ADDR_RESULT_HAS_ERROR.code -> {
                                    eidCompleteCallback.onEidAuthenticateError()
                                }
                                BackendError.ESERVICE_RETURNS_SESSION_INVALID.code -> {
                                    eidCompleteCallback.onEidSessionExpired()
                                }
                                BackendError.INVALID_DOCUMENT.code -> {
                                    eidCompleteCallback.onInvalidDocument()
                                }
                                else -> {
                                    eidCompleteCallback.onGeneralHttpError()
                                }
                            }
                        }
                        else -> {
                            logger.error("Unknown exception during BackendCommunicator.sendEidCompleteCall: " + exception.message)
                            eidCompleteCallback.onGeneralHttpError()
                        }
                    }
                }
            }
        )
    }

    /**
     * Fetches the result token for the session stored by startNewAuthentication.
     */
    override fun finishAuthentication(finishAuthenticationCallback: FinishAuthenticationCallback) {
        restCaller.get(
            RestMobileContextResult::class.java,
            MOBILE_RESULT_PATH + mobileSessionToken,
            object : RestCaller.AnswerCallback<RestMobileContextResult> {
                override fun onSuccess(answer: RestMobileContextResult) {
                    logger.info("ResultToken received")
                    finishAuthenticationCallback.onSuccess(answer.resultToken)
                }

                override fun onError(exception: Exception) {
                    logger.error("Exception during RestCall to mobile result", exception)
                    when (exception) {
                        is NetworkTimeoutException -> {
                            finishAuthenticationCallback.onConnectionTimeout()
                        }
                        is UnexpectedBackendResponseException -> {
                            finishAuthenticationCallback.onGeneralHttpError()
                        }
                        is CertificatePinningException -> {
                            finishAuthenticationCallback.onWrongCertificateHash()
                        }
                        is RestServerResponseError -> {
                            // Unlike the other methods, every backend code is reported the same
                            // way here.
                            finishAuthenticationCallback.onGeneralHttpError()
                        }
                        else -> {
                            logger.error("Unknown exception during BackendCommunicator.finishAuthentication: " + exception.message)
                            finishAuthenticationCallback.onGeneralHttpError()
                        }
                    }
                }
            }
        )
    }

    /**
     * Builds one POST task for the document data, if given, and one for each image, then hands
     * them to the caller to send as a chain with progress reporting.
     */
    override fun uploadDocuments(
        idDocument: IdDocumentWithSetIdentifier?,
        images: List<IdImage>,
        uploadDocumentsCallback: UploadDataProgressCallback
    ) {
        val idDocumentAdapter =
            JsonAdapterBuilder.getJsonAdapter(RestDocumentData::class.java)
        // The task order is the order passed to postMultiple: document data first, then images in
        // list order.
        val postList: MutableList<PostTask> = mutableListOf()
        // With a null document and no images the list passed on is empty.
        if (idDocument != null) {
            postList.add(
                JsonUploadTask(
                    FEATURE_DOCUMENT_DATA_UPLOAD + mobileSessionToken,
                    idDocumentAdapter.toJson(transformIdDocumentToBackendFormat(idDocument))
                )
            )
        }
        // Each image gets its own path, with its photo identifier appended after the session token
        // and a slash.
        for (idImage in images) {
            postList.add(
                BinaryUploadTask(
                    FEATURE_IMAGE_UPLOAD_PATH + mobileSessionToken + "/" + idImage.photoIdentifier,
                    idImage.binaryContent
                )
            )
        }

        // Progress values from the caller are logged and forwarded unchanged.
        restCaller.postMultiple(
            postList,
            object : RestCaller.PostMultipleCallback {
                override fun onSuccess() {
                    logger.info("All upload documents POST calls completed.")
                    uploadDocumentsCallback.onSuccess()
                }

                override fun onProgressChanged(newProgress: Int) {
                    logger.info("POST chain, new progress $newProgress")
                    uploadDocumentsCallback.onProgressChanged(newProgress)
                }

                override fun onError(exception: Exception) {
                    logger.error("Exception during upload documents POST call: $exception")
                    when (exception) {
                        is NetworkTimeoutException -> {
                            uploadDocumentsCallback.onConnectionTimeout()
                        }
                        is UnexpectedBackendResponseException -> {
                            uploadDocumentsCallback.onGeneralHttpError()
                        }
                        is CertificatePinningException -> {
                            uploadDocumentsCallback.onWrongCertificateHash()
                        }
                        is RestServerResponseError -> {
                            // Only the no-tries-left code gets its own callback; all other backend
                            // codes are reported as a general HTTP error.
                            if (exception.code == BackendError.NO_TRIES_LEFT.code) {
                                uploadDocumentsCallback.onNoTriesLeft()
                            } else {
                                uploadDocumentsCallback.onGeneralHttpError()
                            }
                        }
                        else -> {
                            logger.error("Unknown exception during BackendCommunicator.uploadDocuments: " + exception.message)
                            uploadDocumentsCallback.onGeneralHttpError()
                        }
                    }
                }
            }
        )
    }

    /**
     * Copies every key of the document's data map into additionalData, wrapping each value as
     * RestDataValues with a null first argument, under the document identifier.
     */
    private fun transformIdDocumentToBackendFormat(idDocumentWithSetIdentifier: IdDocumentWithSetIdentifier): RestDocumentData {
        val restDocumentData =
            RestDocumentData(idDocumentWithSetIdentifier.documentIdentifier, mutableMapOf())
        idDocumentWithSetIdentifier.idDocument.data.forEach {
            // The map is created as an empty mutable map in the constructor call just above, so
            // every entry is added to it.
            restDocumentData.additionalData?.put(it.key, RestDataValues(null, it.value))
        }
        return restDocumentData
    }

    /**
     * Sends the optional nationality and birth name as one JSON POST to the defect-field path of
     * the current session.
     */
    override fun sendDefectFields(
        nationality: String?,
        birthName: String?,
        defectFieldsCallback: UploadDataCallback
    ) {
        val nationalityRestDataValue = nationality?.let { RestDataValues(null, it) }
        val birthNameRestDataValue = birthName?.let { RestDataValues(null, it) }
        // A null argument stays a null field; the constructor takes birth name first and
        // nationality second, the reverse of this method's parameters.
        val restDefectFields = RestDefectFields(birthNameRestDataValue, nationalityRestDataValue)
        val defectFieldsAdapter =
            JsonAdapterBuilder.getJsonAdapter(RestDefectFields::class.java)
        restCaller.post(
            FEATURE_DEFECT_FIELDS_UPLOAD + mobileSessionToken,
            defectFieldsAdapter.toJson(restDefectFields),
            object : RestCaller.AnswerCallback<Unit> {
                override fun onSuccess(answer: Unit) {
                    defectFieldsCallback.onSuccess()
                }

                // Uses the same error mapping as finishAuthentication: only timeout and
                // certificate pinning get their own callbacks.
                override fun onError(exception: Exception) {
                    logger.error("Exception during sendDefectFields POST call: $exception")
                    when (exception) {
                        is NetworkTimeoutException -> {
                            defectFieldsCallback.onConnectionTimeout()
                        }
                        is UnexpectedBackendResponseException -> {
                            defectFieldsCallback.onGeneralHttpError()
                        }
                        is CertificatePinningException -> {
                            defectFieldsCallback.onWrongCertificateHash()
                        }
                        is RestServerResponseError -> {
                            defectFieldsCallback.onGeneralHttpError()
                        }
                        else -> {
                            logger.error("Unknown exception during sendDefectFields: " + exception.message)
                            defectFieldsCallback.onGeneralHttpError()
                        }
                    }
                }
            }
        )
    }
}
