/*
 * Runs one eID authentication with a PIN as a small state machine. start() builds a fresh set of
 * caller callbacks, creates the card provider, starts NFC listening and asks the backend for a new
 * session. When the backend answers, the core is started with the returned TC token URL. The core
 * then reports back through the CoreCommunicatorCallback methods, which pass events on to the
 * callbacks in customerCallbacksWrapper and move currentState forward. After the eID step, the
 * backend answer decides whether additional data, document images or nothing more is needed, and
 * each finishing path sets currentState back to NOT_STARTED.
 */
package de.zalvenex.library.api.authentication

import de.zalvenex.eid.callback.CallbackDispatcher
import de.zalvenex.eid.card.AndroidNFCCardProvider
import de.zalvenex.eid.card.api.CardProvider
import de.zalvenex.eid.core.api.passwords.PersonalIdentificationNumber
import de.zalvenex.library.api.ZalvenexAuthenticationLibraryConfig
import de.zalvenex.library.api.Can
import de.zalvenex.library.api.CheckFailedReason
import de.zalvenex.library.api.ConnectionTimeoutCallback
import de.zalvenex.library.api.GlobalKodein
import de.zalvenex.library.api.IdImage
import de.zalvenex.library.api.SharedPasswordHandlingCallback
import de.zalvenex.library.api.core.CardProviderFactory
import de.zalvenex.library.api.core.CoreCommunicator
import de.zalvenex.library.api.core.SecretGenerator
import de.zalvenex.library.api.defectfields.DefectFields
import de.zalvenex.library.api.documents.IdentifierVerifier
import de.zalvenex.library.api.model.RefreshAddress
import de.zalvenex.library.api.network.BackendCommunicator
import de.zalvenex.library.api.network.BackendCommunicatorImpl
import de.zalvenex.library.api.nfc.TagCatcher
import de.zalvenex.library.api.onsite.UploadDocumentFeatureNotEnabledException
import de.zalvenex.library.api.util.LogUtil
import de.zalvenex.library.api.util.MainThreadSwitcher
import de.zalvenex.mobile.org.kodein.di.Kodein
import de.zalvenex.mobile.org.kodein.di.KodeinAware
import de.zalvenex.mobile.org.kodein.di.direct
import de.zalvenex.mobile.org.kodein.di.generic.instance

import java.net.URL
import java.util.HashMap

import org.slf4j.Logger

/**
 * Serves both as the public Authentication API and as the core's callback target. Core callbacks
 * and backend callbacks all read and write the same fields, so anything they depend on must be
 * stored before the step that reads it.
 */
internal class AuthenticationImpl(
    private val aalConfig: ZalvenexAuthenticationLibraryConfig
) : Authentication, CoreCommunicator.CoreCommunicatorCallback, KodeinAware {

    /**
     * Declared lazy, but the delegated properties below read kodein while the object is being
     * built. GlobalKodein.setup therefore runs at construction, with the PIN access type and this
     * instance as its last argument.
     */
    override val kodein: Kodein by lazy {
        GlobalKodein.setup(
            aalConfig.endpoint,
            aalConfig.certHash,
            BackendCommunicatorImpl.Companion.EidAccessType.PIN,
            this,
        )
    }

    private val cardProviderFactory by kodein.instance<CardProviderFactory>()
    /**
     * Created on the first start() and reused by later start() calls until stop() sets it to null.
     */
    private var cardProvider: CardProvider? = null

    /**
     * Resolved eagerly and declared as a var, so it can be reassigned after construction.
     */
    internal var backendCommunicator: BackendCommunicator = kodein.direct.instance()

    internal val coreCommunicator by kodein.instance<CoreCommunicator<PersonalIdentificationNumber>>()
    private val callbackDispatcher by kodein.instance<CallbackDispatcher>()

    /**
     * Replaced by a fresh wrapper on start() and in clearVariables(), so callbacks registered for
     * an earlier run are no longer reached.
     */
    internal var customerCallbacksWrapper: CustomerCallbacksWrapper = CustomerCallbacksWrapper()

    /**
     * Filled from the backend's start response. businessUseCase is handed to the start callback,
     * and the two feature fields choose the step that follows the eID check.
     */
    private var businessUseCase: String? = null
    private var documentFeatureRestrictions: BackendCommunicator.DocumentFeatureInfo? = null
    private var uploadDefectFieldsFeatureEnabled: Boolean = false
    private val logger: Logger = LogUtil.getLogger(this::class.java)

    /**
     * Set from the eID-complete response and later checked against the caller's input in
     * uploadAdditionalData. NONE means no extra fields are needed.
     */
    private var defectFieldsDetected: DefectFields.Companion.RequiredFields = DefectFields.Companion.RequiredFields.NONE

    /**
     * Moves from NOT_STARTED to STARTED when the core delivers the certificate info. It then goes
     * to one of the INCOMPLETE states, or straight back to NOT_STARTED once the backend finishes
     * the session. The public methods check it to reject calls made out of order.
     */
    internal var currentState: State = State.NOT_STARTED

    /**
     * Does not change currentState, which only becomes STARTED in onChatAndCertAvailable. Calling
     * pinAuthentication directly after start() therefore still throws.
     */
    override fun start(mobileTokenString: String, startCallback: StartCallback) {
        customerCallbacksWrapper = CustomerCallbacksWrapper()
        customerCallbacksWrapper.startCallback =
            MainThreadSwitcher.wrapStartCallsInMainThread(callbackDispatcher, startCallback)
        defectFieldsDetected = DefectFields.Companion.RequiredFields.NONE

        if (cardProvider == null) {
            cardProvider = cardProviderFactory.create(
                aalConfig.activity,
                StartCardProviderCallback(startCallback)
            )
        }

        // If the factory returned null, nothing further happens and no callback is called here.
        cardProvider?.let { cardProvider ->
            if (cardProvider is AndroidNFCCardProvider) {
                TagCatcher.startNfcListener(cardProvider, aalConfig.activity)
            }
            startCoreForAuthentication(mobileTokenString)
        }
    }

    private fun startCoreForAuthentication(mobileTokenString: String) {
        backendCommunicator.startNewAuthentication(
            mobileTokenString,
            object : BackendCommunicator.StartAuthenticationCallback {
                // Stores the session's feature settings before the core is started, because the
                // eID-complete handling reads them later to choose the next step.
                override fun onSuccess(
                    tcTokenUrl: URL,
                    businessUseCase: String,
                    documentFeatureInfo: BackendCommunicator.DocumentFeatureInfo?,
                    uploadDefectFieldsFeatureEnabled: Boolean,
                    tcTokenTriesLeft: Int,
                ) {
                    logger.info("Successfully started new mobile session with backend. tcTokenUrl: ${tcTokenUrl.toExternalForm()}")
                    this@AuthenticationImpl.businessUseCase = businessUseCase
                    this@AuthenticationImpl.uploadDefectFieldsFeatureEnabled = uploadDefectFieldsFeatureEnabled
                    documentFeatureRestrictions = documentFeatureInfo
                    logger.info("defect fields feature on? $uploadDefectFieldsFeatureEnabled")
                    logger.info("document feature restrictions: ${documentFeatureRestrictions.toString()}")
                    // If stop() has cleared cardProvider while the backend request was running,
                    // the core is not started.
                    cardProvider?.let { coreCommunicator.startPinAuthenticate(tcTokenUrl, it, callbackDispatcher) }
                }

                // Every start-phase backend failure goes only to the start callback, each mapped
                // to its own StartTerminationReason.
                override fun onConnectionTimeout() {
                    customerCallbacksWrapper.startCallback?.onConnectionTimeout()
                }

                override fun onGeneralHttpError() {
                    customerCallbacksWrapper.startCallback?.onProcessTerminated(
                        StartTerminationReason.GENERAL_HTTP_ERROR
                    )
                }

                override fun onWrongCertificateHash() {
                    customerCallbacksWrapper.startCallback?.onProcessTerminated(
                        StartTerminationReason.CERTIFICATE_PINNING_FAILED
                    )
                }

                override fun onNewMobileTokenNeeded() {
                    customerCallbacksWrapper.startCallback?.onProcessTerminated(
                        StartTerminationReason.NEW_MOBILE_TOKEN_NEEDED
                    )
                }

                override fun onInvalidMobileToken() {
                    customerCallbacksWrapper.startCallback?.onProcessTerminated(
                        StartTerminationReason.INVALID_MOBILE_TOKEN
                    )
                }

                override fun onIncompatibleClientVersion() {
                    customerCallbacksWrapper.startCallback?.onProcessTerminated(
                        StartTerminationReason.INCOMPATIBLE_CLIENT_VERSION
                    )
                }

                override fun onInvalidProcessRequirements() {
                    customerCallbacksWrapper.startCallback?.onProcessTerminated(
                        StartTerminationReason.INVALID_PROCESS_REQUIREMENTS
                    )
                }
            },
            true
        )
    }

    /**
     * The session counts as started only here. The start callback receives an empty string if no
     * business use case was stored.
     */
    override fun onChatAndCertAvailable(
        certificateInfo: HashMap<String, String>,
        dataToBeRead: Array<String>
    ) {
        currentState = State.STARTED
        customerCallbacksWrapper.startCallback?.onSuccess(
            businessUseCase ?: "",
            certificateInfo,
            dataToBeRead
        )
    }

    /**
     * Uses the authentication callback once pinAuthentication has stored one, and otherwise falls
     * back to the start callback. If both are null, nothing is called.
     */
    override fun onConnectionTimeout() {
        (customerCallbacksWrapper.authenticationCallback as ConnectionTimeoutCallback?
            ?: customerCallbacksWrapper.startCallback as ConnectionTimeoutCallback?)?.onConnectionTimeout()
    }

    override fun onEidCardFound() {
        customerCallbacksWrapper.authenticationCallback?.onEidCardFound()
    }

    override fun onEidCardLost() {
        customerCallbacksWrapper.authenticationCallback?.onEidCardLost()
    }

    /**
     * Unlike onEidCardLost, this ends the process with CARD_LOST.
     */
    override fun onEidCardPermanentlyLostError() {
        customerCallbacksWrapper.authenticationCallback?.onProcessTerminated(
            PinTerminationReason.CARD_LOST
        )
    }

    override fun onCardBlockedError() {
        customerCallbacksWrapper.authenticationCallback?.onProcessTerminated(
            PinTerminationReason.CARD_BLOCKED
        )
    }

    /**
     * A wrong card is reported as a failed check, not as a termination.
     */
    override fun onWrongCard() {
        customerCallbacksWrapper.authenticationCallback?.onEidCardCheckFailed(CheckFailedReason.NO_EID_CARD)
    }

    override fun onCardDeactivated() {
        customerCallbacksWrapper.authenticationCallback?.onProcessTerminated(
            PinTerminationReason.CARD_DEACTIVATED
        )
    }

    /**
     * Valid only in STARTED. Otherwise it throws before any callback is stored.
     */
    override fun pinAuthentication(pin: Pin, authenticationCallback: AuthenticationCallback) {
        if (currentState != State.STARTED) {
            throw StartNotSucceededException("Authentication not yet started. You need to call start() before you can call pinAuthentication()")
        }
        // Core events reach the caller through this main-thread wrapper. The password-handling
        // callback below is given the caller's object as passed in.
        this.customerCallbacksWrapper.authenticationCallback =
            MainThreadSwitcher.wrapAuthenticationCallsInMainThread(callbackDispatcher, authenticationCallback)
        coreCommunicator.setPasswordHandlingCallback(authenticationCallback as SharedPasswordHandlingCallback?)

        // SecretGenerator builds the core's PIN secret from the digit array in pin.pin.
        coreCommunicator.setPasswordAndProceedIfPossible(SecretGenerator.pinFromIntArray(pin.pin))
    }

    /**
     * No state check is made here. The CAN digits are converted and passed straight to the core.
     */
    override fun setCan(can: Can) {
        coreCommunicator.setCanForRemoteIdent(SecretGenerator.canFromIntArray(can.can))
    }

    /**
     * Sends the refresh address to the backend, and its response decides the next step.
     * certificateSerialNumber may be null and is used only for defect-field detection.
     */
    override fun onRefreshAddressDetermined(refreshAddress: RefreshAddress, certificateSerialNumber: Int?) {
        this.backendCommunicator.sendEidCompleteCall(
            refreshAddress,
            object : BackendCommunicator.EidCompleteCallback {
                // Decision order: with the defect-fields feature on, missing fields take priority
                // over images. Images are requested only when allowedImageIdentifiers is
                // non-empty, and otherwise the session is finished at once. Example: feature off
                // and two allowed identifiers leads to DOCUMENTS_REQUIRED and onImagesRequired.
                override fun onSuccess(documentType: String?) {
                    if (uploadDefectFieldsFeatureEnabled) {
                        // handle defectFields-features
                        defectFieldsDetected = DefectFields.getDefectFields(certificateSerialNumber, documentType)
                        if (defectFieldsDetected != DefectFields.Companion.RequiredFields.NONE) {
                            // uploadAdditionalData accepts only this state.
                            currentState = State.AUTHENTICATION_INCOMPLETE_ADDITIONAL_DATA_REQUIRED
                            customerCallbacksWrapper.authenticationCallback?.onAdditionalDataRequired(
                                DefectFields.convertRequiredFieldEnum(defectFieldsDetected),
                            )
                        } else {
                            if (areImagesRequired()) {
                                // uploadDocuments accepts only this state.
                                currentState = State.AUTHENTICATION_INCOMPLETE_DOCUMENTS_REQUIRED
                                customerCallbacksWrapper.authenticationCallback?.onImagesRequired()
                            } else {
                                finishSessionDirectlyAfterEid()
                            }
                        }
                    } else {
                        if (areImagesRequired()) {
                            // handle image-update-feature
                            currentState = State.AUTHENTICATION_INCOMPLETE_DOCUMENTS_REQUIRED
                            customerCallbacksWrapper.authenticationCallback?.onImagesRequired()
                        } else {
                            finishSessionDirectlyAfterEid()
                        }
                    }
                }

                // Each eID-complete failure ends the process through the authentication callback
                // with its matching PinTerminationReason, while a timeout is reported separately.
                override fun onEidSessionExpired() {
                    customerCallbacksWrapper.authenticationCallback?.onProcessTerminated(
                        PinTerminationReason.EID_SESSION_EXPIRED
                    )
                }

                override fun onInvalidDocument() {
                    customerCallbacksWrapper.authenticationCallback?.onProcessTerminated(
                        PinTerminationReason.EID_INVALID
                    )
                }

                override fun onEidAuthenticateError() {
                    customerCallbacksWrapper.authenticationCallback?.onProcessTerminated(
                        PinTerminationReason.EID_AUTHENTICATE_ERROR
                    )
                }

                override fun onConnectionTimeout() {
                    customerCallbacksWrapper.authenticationCallback?.onConnectionTimeout()
                }

                override fun onWrongCertificateHash() {
                    customerCallbacksWrapper.authenticationCallback?.onProcessTerminated(PinTerminationReason.CERTIFICATE_PINNING_FAILED)
                }

                override fun onGeneralHttpError() {
                    customerCallbacksWrapper.authenticationCallback?.onProcessTerminated(PinTerminationReason.GENERAL_HTTP_ERROR)
                }
            }
        )
    }

    /**
     * Null restrictions or a null identifier list count as 0. An empty list gives 0 > 0, which is
     * false, and one identifier gives true.
     */
    private fun areImagesRequired() : Boolean {
        return (documentFeatureRestrictions?.allowedImageIdentifiers?.size
            ?: 0) > 0
    }

    /**
     * Used when no further input is needed. On success the state returns to NOT_STARTED, and a
     * null result token reaches the caller as an empty string.
     */
    private fun finishSessionDirectlyAfterEid() {
        backendCommunicator.finishAuthentication(object : BackendCommunicator.FinishAuthenticationCallback {
            override fun onSuccess(resultToken: String?) {
                currentState = State.NOT_STARTED
                customerCallbacksWrapper.authenticationCallback?.onSuccess(
                    resultToken ?: ""
                )
            }

            override fun onConnectionTimeout() {
                customerCallbacksWrapper.authenticationCallback?.onConnectionTimeout()
            }

            override fun onWrongCertificateHash() {
                customerCallbacksWrapper.authenticationCallback?.onProcessTerminated(
                    PinTerminationReason.CERTIFICATE_PINNING_FAILED
                )
            }

            override fun onGeneralHttpError() {
                customerCallbacksWrapper.authenticationCallback?.onProcessTerminated(
                    PinTerminationReason.GENERAL_HTTP_ERROR
                )
            }
        })
    }

    /**
     * Before pinAuthentication has stored an authentication callback, the error belongs to the
     * start phase and goes to the start callback. After that it goes to the authentication
     * callback.
     */
    override fun onCorePaosError() {
        if (customerCallbacksWrapper.authenticationCallback == null) {
            customerCallbacksWrapper.startCallback?.onProcessTerminated(
                StartTerminationReason.EID_AUTHENTICATE_ERROR
            )
        } else {
            customerCallbacksWrapper.authenticationCallback?.onProcessTerminated(
                PinTerminationReason.EID_AUTHENTICATE_ERROR
            )
        }
    }

    override fun onElNotSupportedError() {
        customerCallbacksWrapper.authenticationCallback?.onProcessTerminated(
            PinTerminationReason.EXTENDED_LENGTH_UNSUPPORTED
        )
    }

    override fun uploadAdditionalData(
        birthName: String?,
        nationality: String?,
        additionalDataCallback: AdditionalDataCallback
    ) {
        // NOT_STARTED throws StartNotSucceededException, and STARTED or DOCUMENTS_REQUIRED throw
        // PinAuthenticationNotSucceededException. Only ADDITIONAL_DATA_REQUIRED goes on to check
        // birthName and nationality against defectFieldsDetected.
        when (currentState) {
            State.NOT_STARTED -> throw StartNotSucceededException(
                "Authentication not yet started or already completed. " +
                        "You need to call start() before you can use other methods"
            )
            State.AUTHENTICATION_INCOMPLETE_ADDITIONAL_DATA_REQUIRED -> DefectFields.verifyCorrectAdditionalDataProvided(birthName, nationality, defectFieldsDetected)
            else -> throw PinAuthenticationNotSucceededException(
                "Authentication not yet completed. " +
                        "You need to call pinAuthentication() before you can use this method")
        }
        // The upload callback receives this instance, whose currentState its finish step resets to
        // NOT_STARTED, together with both the main-thread wrapper and the raw callback.
        val wrappedAdditionalDataCallback =
            MainThreadSwitcher.wrapAdditionalDataCallsInMainThread(callbackDispatcher, additionalDataCallback)
        // sendDefectFields takes nationality before birthName.
        backendCommunicator.sendDefectFields(
            nationality,
            birthName,
            UploadAdditionalDataCallback(this, wrappedAdditionalDataCallback, additionalDataCallback),
        )
    }


    /**
     * Progress values from the core are passed on unchanged. None reach the caller before
     * pinAuthentication stores the callback.
     */
    override fun onProgressChanged(newProgress: Int) {
        customerCallbacksWrapper.authenticationCallback?.onAuthenticationProgress(newProgress)
    }

    override fun uploadDocuments(
        images: List<IdImage>,
        uploadDocumentsCallback: DocumentsCallback,
    ) {
        // Checked before the state, so a session without the documents feature gets
        // UploadDocumentFeatureNotEnabledException in any state.
        if (this.documentFeatureRestrictions == null)
            throw UploadDocumentFeatureNotEnabledException("Uploading images is not supported for this MobileToken.")
        if (currentState != State.AUTHENTICATION_INCOMPLETE_DOCUMENTS_REQUIRED)
            throw DocumentUploadNotYetEnabledException("Authentication not yet completed. Complete the authentication first and wait for the onImagesRequired() callback.")
        // Checks the images against allowedImageIdentifiers before any upload begins.
        IdentifierVerifier.throwExceptionIfImageIdentifierWrong(
            images,
            documentFeatureRestrictions?.allowedImageIdentifiers
        )
        val wrappedCallback = MainThreadSwitcher.wrapUploadDocumentsCallsInMainThread(callbackDispatcher, uploadDocumentsCallback)
        // DocumentsUploadCallback receives this instance, so DocumentsFinishCallback can reset
        // currentState once the upload finishes.
        backendCommunicator.uploadDocuments(null, images, DocumentsUploadCallback(this, wrappedCallback))
    }

    /**
     * Stops the core first, then drops the card provider and callbacks so the next start() builds
     * new ones.
     */
    override fun stop() {
        coreCommunicator.stop()
        clearVariables()
        currentState = State.NOT_STARTED
    }

    private fun clearVariables() {
        cardProvider = null
        customerCallbacksWrapper = CustomerCallbacksWrapper()
        businessUseCase = null
        uploadDefectFieldsFeatureEnabled = false
        defectFieldsDetected = DefectFields.Companion.RequiredFields.NONE
    }

    internal enum class State {
        NOT_STARTED,
        STARTED,
        /**
         * Both INCOMPLETE states mean the eID step succeeded but the backend session is still
         * open. Each one admits exactly one upload method.
         */
        AUTHENTICATION_INCOMPLETE_ADDITIONAL_DATA_REQUIRED,
        AUTHENTICATION_INCOMPLETE_DOCUMENTS_REQUIRED,
    }
}
