/*
 * Runs an on-site identity session in which a card access number (CAN) unlocks an NFC ID card.
 * start opens a backend session and reports the allowed document identifiers, fields and image
 * identifiers. canAuthentication passes the CAN to the core and starts card authentication once,
 * and the core's callbacks are turned into customer callbacks. Once a refresh address is known,
 * the backend completion call runs and the session watcher is told which features finished.
 * uploadDocuments and uploadAdditionalData check their input against the restrictions and defect
 * fields recorded earlier, so they depend on start and authentication having already run.
 */
package de.zalvenex.library.api.onsite

import androidx.annotation.VisibleForTesting
import de.zalvenex.eid.callback.CallbackDispatcher
import de.zalvenex.eid.card.AndroidNFCCardProvider
import de.zalvenex.eid.card.api.CardProvider
import de.zalvenex.eid.core.api.passwords.CardAccessNumber
import de.zalvenex.library.api.ZalvenexAuthenticationLibraryConfig
import de.zalvenex.library.api.Can
import de.zalvenex.library.api.CanCheckFailedReason
import de.zalvenex.library.api.GlobalKodein
import de.zalvenex.library.api.IdImage
import de.zalvenex.library.api.core.CardProviderFactory
import de.zalvenex.library.api.core.CoreCommunicator
import de.zalvenex.library.api.core.SecretGenerator
import de.zalvenex.library.api.defectfields.DefectFields
import de.zalvenex.library.api.defectfields.DefectFields.Companion.RequiredFields
import de.zalvenex.library.api.documents.IdentifierVerifier
import de.zalvenex.library.api.model.RefreshAddress
import de.zalvenex.library.api.network.BackendCommunicator
import de.zalvenex.library.api.network.BackendCommunicatorImpl
import de.zalvenex.library.api.network.IdDocumentWithSetIdentifier
import de.zalvenex.library.api.nfc.TagCatcher
import de.zalvenex.library.api.sessionwatcher.Feature
import de.zalvenex.library.api.sessionwatcher.SessionWatcher
import de.zalvenex.library.api.util.LogUtil
import de.zalvenex.library.api.util.OnsiteMainThreadSwitcher
import de.zalvenex.mobile.org.kodein.di.Kodein
import de.zalvenex.mobile.org.kodein.di.KodeinAware
import de.zalvenex.mobile.org.kodein.di.direct
import de.zalvenex.mobile.org.kodein.di.generic.instance
import org.slf4j.Logger
import java.net.URL

/**
 * Serves as both the customer-facing Onsite API and the core's callback target, since
 * GlobalKodein.setup receives this instance.
 */
class OnsiteImpl(private val aalConfig: ZalvenexAuthenticationLibraryConfig) : Onsite, CoreCommunicator.CoreCommunicatorCallback, KodeinAware {

    /**
     * Guards against starting the core twice while CANs are retried; it is cleared after every
     * finished attempt so the next canAuthentication starts the core again.
     */
    private var coreWasStarted = false
    /**
     * Holds the number of authentication attempts left. The backend sets it, each failed core
     * attempt subtracts one, and a success sets it to zero. For example, if the backend returns 2
     * and two timeouts follow, the value reaches 0 and canAuthentication then ends with
     * NEW_MOBILE_TOKEN_NEEDED.
     */
    private var tcTokenTriesLeft: Int = 0
    /**
     * Holds the document type that the backend reported after a successful eID read;
     * setIdentifierForIdDocumentIfMissing uses it as a fallback.
     */
    private var determinedDocumentTypeFromEid: String? = null

    private var businessUseCase: String? = null
    /**
     * When this is null, the backend granted no document feature, so uploadDocuments throws and
     * the start callback gets empty lists.
     */
    private var documentFeatureRestrictions: BackendCommunicator.DocumentFeatureInfo? = null
    private var tcTokenUrl: URL? = null
    private var uploadDefectFieldsFeatureEnabled = false
    /**
     * Lists the fields that uploadAdditionalData must supply; it is computed only after a
     * successful eID read when defect-field upload is enabled.
     */
    internal var defectFieldsDetected: RequiredFields = RequiredFields.NONE
    /**
     * Created on the first start and reused by later starts; only clearVariables drops it.
     */
    private var cardProvider: CardProvider? = null
    /**
     * Tracks which features of the backend session remain open; featureCompleted runs the given
     * success, cancel or error actions.
     */
    internal var sessionFinisher = SessionWatcher()

    @VisibleForTesting
    internal var customerCallbacksWrapper = CustomerCallbacksWrapper()
    private val logger: Logger = LogUtil.getLogger(javaClass)

    /**
     * Built on first access. The backendCommunicator initializer below reads it during
     * construction, so the global container is set up as soon as this object exists.
     */
    override val kodein: Kodein by lazy {
        GlobalKodein.setup(aalConfig.endpoint, aalConfig.certHash, BackendCommunicatorImpl.Companion.EidAccessType.CAN, this@OnsiteImpl)
    }

    private val callbackDispatcher: CallbackDispatcher by instance()
    @VisibleForTesting
    internal var backendCommunicator: BackendCommunicator = kodein.direct.instance()
    internal val coreCommunicator: CoreCommunicator<CardAccessNumber> by instance()
    private val cardProviderFactory: CardProviderFactory by instance()

    /**
     * Resets the per-session counters before anything else, so a repeated start never inherits
     * tries or defect fields from an earlier session.
     */
    override fun start(mobileTokenString: String, startCallback: StartCallback) {
        defectFieldsDetected = RequiredFields.NONE
        coreWasStarted = false
        tcTokenTriesLeft = 0

        customerCallbacksWrapper = CustomerCallbacksWrapper()
        // Stores the customer's start callback wrapped so that it is called on the main thread;
        // every backend result below goes through this copy.
        customerCallbacksWrapper.startCallback = OnsiteMainThreadSwitcher.wrapOnsiteStartCallsInMainThread(callbackDispatcher, startCallback)
        if (cardProvider == null) {
            // The provider is handed an object built from the raw start callback, not the
            // main-thread-wrapped one.
            cardProvider = cardProviderFactory.create(aalConfig.activity, startCallbackProvider(startCallback))
        }

        cardProvider?.run {
            (this as? AndroidNFCCardProvider)?.let { TagCatcher.startNfcListener(it, aalConfig.activity) }
            startBackendMobileSession(mobileTokenString)
        }
    }

    private fun startBackendMobileSession(mobileTokenString: String) {
        backendCommunicator.startNewAuthentication(mobileTokenString, object : BackendCommunicator.StartAuthenticationCallback {
            override fun onSuccess(tcTokenUrl: URL, businessUseCase: String, documentFeatureInfo: BackendCommunicator.DocumentFeatureInfo?, uploadDefectFieldsFeatureEnabled: Boolean, tcTokenTriesLeft: Int) {
                logger.info("Successfully started new mobile session with backend. tcTokenUrl: " + tcTokenUrl.toExternalForm())
                this@OnsiteImpl.businessUseCase = businessUseCase
                this@OnsiteImpl.uploadDefectFieldsFeatureEnabled = uploadDefectFieldsFeatureEnabled
                this@OnsiteImpl.tcTokenUrl = tcTokenUrl
                this@OnsiteImpl.documentFeatureRestrictions = documentFeatureInfo
                // All five values must be stored before setRequiredFeatures, because that method
                // reads the defect-field flag and the restrictions.
                this@OnsiteImpl.tcTokenTriesLeft = tcTokenTriesLeft
                setRequiredFeatures()
                // Missing restrictions are reported as three empty lists, not as null.
                customerCallbacksWrapper.startCallback?.onSuccess(businessUseCase, documentFeatureRestrictions?.allowedDocumentIdentifiers
                        ?: listOf(), documentFeatureInfo?.allowedFields ?: listOf(), documentFeatureInfo?.allowedImageIdentifiers
                        ?: listOf())
            }

            override fun onConnectionTimeout() {
                customerCallbacksWrapper.startCallback?.onConnectionTimeout()
            }

            override fun onGeneralHttpError() {
                customerCallbacksWrapper.startCallback?.onProcessTerminated(StartTerminationReason.GENERAL_HTTP_ERROR)
            }

            override fun onWrongCertificateHash() {
                customerCallbacksWrapper.startCallback?.onProcessTerminated(StartTerminationReason.CERTIFICATE_PINNING_FAILED)
            }

            override fun onNewMobileTokenNeeded() {
                customerCallbacksWrapper.startCallback?.onProcessTerminated(StartTerminationReason.NEW_MOBILE_TOKEN_NEEDED)
            }

            override fun onInvalidMobileToken() {
                customerCallbacksWrapper.startCallback?.onProcessTerminated(StartTerminationReason.INVALID_MOBILE_TOKEN)
            }

            override fun onIncompatibleClientVersion() {
                customerCallbacksWrapper.startCallback?.onProcessTerminated(StartTerminationReason.INCOMPATIBLE_CLIENT_VERSION)
            }

            override fun onInvalidProcessRequirements() {
                customerCallbacksWrapper.startCallback?.onProcessTerminated(StartTerminationReason.INVALID_PROCESS_REQUIREMENTS)
            }
        }, false)
    }

    /**
     * AUTH_CAN is always required; the other features are added only when enabled. For example,
     * with defect fields enabled and no document restrictions, the watcher opens a session with
     * {AUTH_CAN, SEND_DEFECT_FIELDS}.
     */
    private fun setRequiredFeatures() {
        val requiredFeatures = mutableSetOf<Feature>()

        requiredFeatures.add(Feature.AUTH_CAN)

        if (uploadDefectFieldsFeatureEnabled) {
            requiredFeatures.add(Feature.SEND_DEFECT_FIELDS)
        }

        documentFeatureRestrictions?.let {
            requiredFeatures.add(Feature.DOCUMENT_DATA_AND_OR_IMAGES)
        }

        sessionFinisher.startNewSession(requiredFeatures)
    }

    /**
     * Can be called again after a wrong CAN: each call sets the new password on the already
     * running core, and only the first call of an attempt starts it.
     */
    override fun canAuthentication(can: Can, authenticationCallback: AuthenticationCallback) {
        logger.info("tcTokenTriesLeft=$tcTokenTriesLeft")

        customerCallbacksWrapper.authenticationCallback = OnsiteMainThreadSwitcher.wrapOnsiteCallsInMainThread(callbackDispatcher, authenticationCallback)
        // The try counter is checked before any NFC or core work, so an exhausted session never
        // touches the card.
        if (tcTokenTriesLeft > 0) {
            ensureNfcIsCaptured()

            // Registers a fresh wrong-CAN handler on each call so that it reports to the callback
            // given on this call.
            coreCommunicator.setOnCanWrongForOnsiteCallback(canWrongForOnsiteCallback(authenticationCallback))
            coreCommunicator.setPasswordAndProceedIfPossible(SecretGenerator.canFromIntArray(can.can))

            if (!coreWasStarted) {
                // If start has not yet received a tcTokenUrl, nothing starts and the CAN only
                // stays stored in the core.
                tcTokenUrl?.let {
                    coreWasStarted = true
                    coreCommunicator.startCanAuthenticate(it, cardProvider!!, callbackDispatcher)
                }
            }
        } else {
            logger.error("TcTokenTriesLeft=$tcTokenTriesLeft, therefore send NEW_MOBILE_TOKEN_NEEDED")
            customerCallbacksWrapper.authenticationCallback?.onProcessTerminated(CanTerminationReason.NEW_MOBILE_TOKEN_NEEDED)
        }
    }

    /**
     * Only logs here; nothing in this method affects the flow.
     */
    override fun onChatAndCertAvailable(certificateInfo: HashMap<String, String>, dataToBeRead: Array<String>) {
        logger.info("onsite onChatAndCertAvailable $certificateInfo :: $dataToBeRead")
    }

    /**
     * A connection timeout ends the core attempt, so it uses up a try and lets the next CAN
     * restart the core.
     */
    override fun onConnectionTimeout() {
        customerCallbacksWrapper.authenticationCallback?.onConnectionTimeout()
        recordCoreFinishedAttempt()
    }

    override fun onEidCardFound() {
        customerCallbacksWrapper.authenticationCallback?.onEidCardFound()
    }

    override fun onEidCardLost() {
        customerCallbacksWrapper.authenticationCallback?.onEidCardLost()
    }

    /**
     * Losing the card permanently ends the attempt and uses up a try, unlike onEidCardLost, which
     * only forwards the event.
     */
    override fun onEidCardPermanentlyLostError() {
        customerCallbacksWrapper.authenticationCallback?.onProcessTerminated(CanTerminationReason.CARD_LOST)
        recordCoreFinishedAttempt()
    }

    override fun onCardBlockedError() {
        // TODO implement
    }

    override fun onCardDeactivated() {
        // TODO implement
    }

    override fun onCorePaosError() {
        customerCallbacksWrapper.authenticationCallback?.onProcessTerminated(CanTerminationReason.EID_AUTHENTICATE_ERROR)
        recordCoreFinishedAttempt()
    }

    /**
     * A wrong card reports a failed check without calling recordCoreFinishedAttempt, so no try is
     * used.
     */
    override fun onWrongCard() {
        customerCallbacksWrapper.authenticationCallback?.onEidCardCheckFailed(CanCheckFailedReason.NO_EID_CARD)
    }

    override fun onElNotSupportedError() {
        customerCallbacksWrapper.authenticationCallback?.onProcessTerminated(CanTerminationReason.EXTENDED_LENGTH_UNSUPPORTED)
        recordCoreFinishedAttempt()
    }

    override fun onProgressChanged(newProgress: Int) {
        customerCallbacksWrapper.authenticationCallback?.onAuthenticationProgress(newProgress)
    }

    /**
     * Shared by every terminal core failure: it clears the started flag and takes away one try.
     */
    private fun recordCoreFinishedAttempt() {
        coreWasStarted = false
        tcTokenTriesLeft -= 1
    }

    /**
     * This works specifically with AndroidNfcCardProvider. If another provider is used, this has to be reimplemented.
     */
    private fun ensureNfcIsCaptured() {
        (cardProvider as? AndroidNFCCardProvider)?.stopNFC()
        (cardProvider as? AndroidNFCCardProvider)?.startNFC()
    }

    /**
     * Called by the core when card authentication has produced a refresh address; the backend
     * completion call decides whether AUTH_CAN succeeded.
     */
    override fun onRefreshAddressDetermined(refreshAddress: RefreshAddress, certificateSerialNumber: Int?) {
        backendCommunicator.sendEidCompleteCall(refreshAddress, object : BackendCommunicator.EidCompleteCallback {
            override fun onSuccess(documentType: String?) {
                // A completed eID read sets the tries to zero, so a later canAuthentication ends
                // with NEW_MOBILE_TOKEN_NEEDED rather than reading the card again.
                coreWasStarted = false
                tcTokenTriesLeft = 0
                determinedDocumentTypeFromEid = documentType
                if (uploadDefectFieldsFeatureEnabled) {
                    defectFieldsDetected = DefectFields.getDefectFields(certificateSerialNumber, documentType)
                    // With no defect fields, SEND_DEFECT_FIELDS is completed at once, before
                    // AUTH_CAN. Otherwise it stays open until uploadAdditionalData.
                    if (defectFieldsDetected == RequiredFields.NONE) {
                        sessionFinisher.featureCompleted(Feature.SEND_DEFECT_FIELDS, defectFieldsSuccessAction, customerCallbacksWrapper.authenticationCallback!!, defectFieldsCancelAction(this@OnsiteImpl), defectFieldsErrorAction(this@OnsiteImpl))
                    }
                }
                sessionFinisher.featureCompleted(Feature.AUTH_CAN, authCanSuccessAction(this@OnsiteImpl), customerCallbacksWrapper.authenticationCallback!!, authCanCancelAction(this@OnsiteImpl), authCanErrorAction(this@OnsiteImpl))
            }

            // None of these backend failures change the try counter or the started flag; they are
            // only reported to the customer.
            override fun onConnectionTimeout() {
                customerCallbacksWrapper.authenticationCallback?.onConnectionTimeout()
            }

            override fun onWrongCertificateHash() {
                customerCallbacksWrapper.authenticationCallback?.onProcessTerminated(CanTerminationReason.CERTIFICATE_PINNING_FAILED)
            }

            override fun onGeneralHttpError() {
                customerCallbacksWrapper.authenticationCallback?.onProcessTerminated(CanTerminationReason.GENERAL_HTTP_ERROR)

            }

            override fun onEidAuthenticateError() {
                customerCallbacksWrapper.authenticationCallback?.onProcessTerminated(CanTerminationReason.EID_AUTHENTICATE_ERROR)
            }

            override fun onInvalidDocument() {
                customerCallbacksWrapper.authenticationCallback?.onProcessTerminated(CanTerminationReason.EID_INVALID)
            }

            override fun onEidSessionExpired() {
                customerCallbacksWrapper.authenticationCallback?.onProcessTerminated(CanTerminationReason.EID_SESSION_EXPIRED)
            }
        })
    }

    /**
     * Every check below runs before any network call, so invalid input throws at once.
     */
    override fun uploadDocuments(documentData: IdDocument, images: List<IdImage>, uploadDocumentsCallback: DocumentsCallback) {
        if (documentFeatureRestrictions == null) {
            throw UploadDocumentFeatureNotEnabledException("Uploading additional data not supported for this MobileToken")
        }

        // Image identifiers are checked against the backend's allowed list before the document
        // fields are checked.
        IdentifierVerifier.throwExceptionIfImageIdentifierWrong(images, documentFeatureRestrictions?.allowedImageIdentifiers)

        verifyDocumentData(documentData)

        val callback = OnsiteMainThreadSwitcher.wrapUploadDocumentsCallsInMainThread(callbackDispatcher, uploadDocumentsCallback)
        val idDocumentWithSetIdentifier = setIdentifierForIdDocumentIfMissing(documentData, determinedDocumentTypeFromEid)
        // Read before the upload starts, so the progress callback knows whether this upload will
        // close the backend session.
        val willSessionBeClosedAfterNextFeature = sessionFinisher.willSessionBeClosedAfterNextFeature()
        backendCommunicator.uploadDocuments(idDocumentWithSetIdentifier, images, uploadDocumentsProgressCallback(this, callback, willSessionBeClosedAfterNextFeature))

    }

    @VisibleForTesting
    private fun setIdentifierForIdDocumentIfMissing(idDocument: IdDocument, determinedDocumentTypeFromEid: String?): IdDocumentWithSetIdentifier {
        val identifier: String
        if (idDocument.documentIdentifier == null) {
            identifier = if (determinedDocumentTypeFromEid != null) { // = if eid card was read
                when (determinedDocumentTypeFromEid) {
                    "AR" -> "AR_D_2011"
                    "AF" -> "AF_D_2011"
                    "AS" -> "AS_D_2011"
                    else -> "ID_D_2010"
                }
            } else { // no eid card was read with this request, default to "ID_D_2010"
                "ID_D_2010"
            }
        } else {
            identifier = idDocument.documentIdentifier
        }

        return IdDocumentWithSetIdentifier(identifier, idDocument)
    }

    @VisibleForTesting
    private fun verifyDocumentData(documentData: IdDocument) {
        if (documentData.documentIdentifier != null) {
            val allowedDocumentIdentifiers = documentFeatureRestrictions?.allowedDocumentIdentifiers ?: listOf()
            if (!allowedDocumentIdentifiers.contains(documentData.documentIdentifier)) {
                throw WrongDocumentIdentifierException()
            }
        }

        for (it in documentData.data.entries) {
            val strings = documentFeatureRestrictions?.allowedFields ?: listOf()
            if (!strings.contains(it.key)) {
                throw WrongFieldIdentifierException()
            }
        }
    }

    /**
     * The provided birth name and nationality are checked against defectFieldsDetected before any
     * network call, so the check depends on the outcome recorded by onRefreshAddressDetermined.
     */
    override fun uploadAdditionalData(birthName: String?, nationality: String?, additionalDataCallback: AdditionalDataCallback) {
        DefectFields.verifyCorrectAdditionalDataProvided(birthName, nationality, defectFieldsDetected)

        val callback = OnsiteMainThreadSwitcher.wrapAdditionalDataCallsInMainThread(callbackDispatcher, additionalDataCallback)
        backendCommunicator.sendDefectFields(nationality, birthName, uploadAdditionalDataCallback(this, callback))
    }

    /**
     * Stops the core before the state is cleared.
     */
    override fun stop() {
        coreCommunicator.stop()
        clearVariables()
    }

    /**
     * Leaves tcTokenUrl, the restrictions, the try counter and the started flag as they are; start
     * resets the counter and the flag, and a successful backend start overwrites the other two.
     */
    private fun clearVariables() {
        cardProvider = null
        customerCallbacksWrapper = CustomerCallbacksWrapper()

        businessUseCase = null
        uploadDefectFieldsFeatureEnabled = false
        defectFieldsDetected = RequiredFields.NONE
        determinedDocumentTypeFromEid = null
    }
}
