/*
 * Runs the core's online authentication (with the PIN, or with the CAN onsite) for one
 * CoreCommunicatorCallback: it builds and starts the core process and turns the core's callbacks into
 * the callback's calls. The secret of type T and the CAN may be set before or while the process
 * runs; ExtendedPasswordCallbackImpl hands them over when the card asks.
 */
package de.zalvenex.library.api.core

import de.zalvenex.eid.callback.CallbackDispatcher
import de.zalvenex.eid.card.AndroidNFCCardProvider
import de.zalvenex.eid.card.api.CardProvider
import de.zalvenex.eid.core.api.CoreConfig
import de.zalvenex.eid.core.api.FactoryProvider
import de.zalvenex.eid.core.api.callbacks.AuthenticationProcessCallback
import de.zalvenex.eid.core.api.callbacks.PasswordCallback
import de.zalvenex.eid.core.api.callbacks.ResultCallback
import de.zalvenex.eid.core.api.passwords.CardAccessNumber
import de.zalvenex.eid.core.api.passwords.Password
import de.zalvenex.eid.core.api.process.CoreProcess
import de.zalvenex.eid.core.api.process.ProcessBuilder
import de.zalvenex.library.api.SharedPasswordHandlingCallback
import de.zalvenex.library.api.model.RefreshAddress
import de.zalvenex.library.api.util.LogUtil
import org.slf4j.Logger
import java.net.URL
import java.util.HashMap

class CoreCommunicator<T : Password>(private val coreCommunicatorCallback: CoreCommunicatorCallback) {

    private val logger: Logger = LogUtil.getLogger(javaClass)
    private var passwordCallback = ExtendedPasswordCallbackImpl<T>()
    private var coreProcess: CoreProcess? = null

    internal fun startPinAuthenticate(tcTokenUrl: URL, cardProvider: CardProvider, callbackDispatcher: CallbackDispatcher) {
        start(FactoryProvider.createProcessFactory().pinAuthentication(), tcTokenUrl, cardProvider, callbackDispatcher)
    }

    internal fun startCanAuthenticate(tcTokenUrl: URL, cardProvider: CardProvider, callbackDispatcher: CallbackDispatcher) {
        start(FactoryProvider.createProcessFactory().canAuthentication(), tcTokenUrl, cardProvider, callbackDispatcher)
    }

    internal fun setPasswordHandlingCallback(passwordHandlingCallback: SharedPasswordHandlingCallback?) {
        passwordCallback.setPasswordHandlingCallback(passwordHandlingCallback)
    }

    internal fun setPasswordAndProceedIfPossible(secret: T) {
        passwordCallback.setPasswordAndProceedIfPossible(secret)
    }

    /**
     * The CAN the card needs besides the PIN at one PIN try left.
     */
    internal fun setCanForRemoteIdent(can: CardAccessNumber) {
        passwordCallback.setCan(can)
    }

    /**
     * Onsite the secret is the CAN itself; a wrong one is reported to onCanWrong.
     */
    internal fun setOnCanWrongForOnsiteCallback(onCanWrong: () -> Unit) {
        passwordCallback.setOnSecretWrongForOnsite(onCanWrong)
    }

    /**
     * Ends the running process and forgets the secrets set for it.
     */
    internal fun stop() {
        coreProcess?.stop()
        coreProcess = null
        passwordCallback = ExtendedPasswordCallbackImpl()
    }

    private fun <P : Password> start(builder: ProcessBuilder<P>, tcTokenUrl: URL, cardProvider: CardProvider, callbackDispatcher: CallbackDispatcher) {
        coreProcess?.stop()
        @Suppress("UNCHECKED_CAST")
        coreProcess = builder
            .config(getCoreConfig(cardProvider))
            .tcTokenUrl(tcTokenUrl)
            .cardProvider(cardProvider)
            .callbackDispatcher(callbackDispatcher)
            .passwordCallback(passwordCallback as PasswordCallback<P>)
            .cardStatusCallback(
                CardStatusCallbackImpl(
                    onCardInsufficientStorage = coreCommunicatorCallback::onCorePaosError,
                    onCardRemovedOnProcessCompleted = { logger.info("Card removed after the process completed") },
                    onCardDisconnectedWhileRunning = coreCommunicatorCallback::onEidCardPermanentlyLostError,
                    onCardBlocked = coreCommunicatorCallback::onCardBlockedError,
                    onCardDeactivated = coreCommunicatorCallback::onCardDeactivated,
                )
            )
            .resultCallback(object : ResultCallback {
                override fun onSuccess() = logger.info("Core process completed")

                override fun onError() = coreCommunicatorCallback.onCorePaosError()

                override fun onELNotSupported() = coreCommunicatorCallback.onElNotSupportedError()

                override fun onStopped() = logger.info("Core process stopped")
            })
            .authenticationCallback(object : AuthenticationProcessCallback {
                override fun onCertificateAvailable(certificateInfo: HashMap<String, String>, dataToBeRead: Array<String>) =
                    coreCommunicatorCallback.onChatAndCertAvailable(certificateInfo, dataToBeRead)

                override fun onCardFound() = coreCommunicatorCallback.onEidCardFound()

                override fun onCardLost() = coreCommunicatorCallback.onEidCardLost()

                override fun onProgress(percentage: Int) = coreCommunicatorCallback.onProgressChanged(percentage)

                override fun onRefreshAddress(refreshAddress: String, signerNumber: Int?) =
                    coreCommunicatorCallback.onRefreshAddressDetermined(RefreshAddress(refreshAddress), signerNumber)

                override fun onConnectionTimeout() = coreCommunicatorCallback.onConnectionTimeout()
            })
            .build()
        coreProcess?.start()
    }

    companion object {
        private const val DEFAULT_CARD_TIMEOUT_MS = 60_000L

        /**
         * The core waits for the card as long as the NFC provider searches for one.
         */
        fun getCoreConfig(cardProvider: CardProvider): CoreConfig =
            CoreConfig((cardProvider as? AndroidNFCCardProvider)?.searchTimeoutMs ?: DEFAULT_CARD_TIMEOUT_MS)
    }

    /**
     * What the core reports during an authentication; the receiver decides what reaches its caller.
     */
    interface CoreCommunicatorCallback {
        fun onChatAndCertAvailable(certificateInfo: HashMap<String, String>, dataToBeRead: Array<String>)
        fun onConnectionTimeout()
        fun onEidCardFound()
        fun onEidCardLost()
        fun onEidCardPermanentlyLostError()
        fun onCardBlockedError()
        fun onWrongCard()
        fun onCardDeactivated()
        fun onRefreshAddressDetermined(refreshAddress: RefreshAddress, certificateSerialNumber: Int?)
        fun onCorePaosError()
        fun onElNotSupportedError()
        fun onProgressChanged(newProgress: Int)
    }
}
