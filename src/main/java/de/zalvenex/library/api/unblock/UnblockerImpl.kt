/*
 * Runs the core's PIN unblocking process: asks the injected factory for a card provider, then
 * builds and starts a core process that checks the PUK on the card. A wrong PUK ends the process
 * (onPukWrong); a card whose PIN is not blocked ends it with onEidCardNotBlocked.
 */
package de.zalvenex.library.api.unblock

import android.app.Activity

import de.zalvenex.eid.callback.CallbackDispatcher
import de.zalvenex.eid.core.api.FactoryProvider
import de.zalvenex.eid.core.api.callbacks.PasswordCallback
import de.zalvenex.eid.core.api.callbacks.PasswordRequest
import de.zalvenex.eid.core.api.callbacks.ResultCallback
import de.zalvenex.eid.core.api.passwords.PersonalUnblockingKey
import de.zalvenex.eid.core.api.process.CoreProcess
import de.zalvenex.library.api.GlobalKodein
import de.zalvenex.library.api.core.CardProviderFactory
import de.zalvenex.library.api.core.CardStatusCallbackImpl
import de.zalvenex.library.api.core.CoreCommunicator
import de.zalvenex.library.api.core.SecretGenerator
import de.zalvenex.library.api.util.LogUtil
import de.zalvenex.mobile.org.kodein.di.Kodein
import de.zalvenex.mobile.org.kodein.di.KodeinAware
import de.zalvenex.mobile.org.kodein.di.generic.instance

import org.slf4j.Logger

/**
 * Collaborators come from the global Kodein container; the outcome is reported only through the
 * UnblockerCallback given to unblock.
 */
internal class UnblockerImpl : Unblocker, KodeinAware {

    /**
     * Holds the process built by the latest unblock so stop, also when called from the password
     * callback, can reach it.
     */
    internal var coreProcess: CoreProcess? = null

    /**
     * Lazy, so GlobalKodein is read only when the first injected dependency is used, not when the
     * object is built.
     */
    override val kodein: Kodein by lazy { GlobalKodein.kodein }
    private val callbackDispatcher: CallbackDispatcher by instance()
    private val cardProviderFactory: CardProviderFactory by instance()

    private val logger: Logger = LogUtil.getLogger(javaClass)

    override fun unblock(puk: Puk, activity: Activity, callback: UnblockerCallback) {
        // The lambda is what the factory invokes to report NFC_NOT_ACTIVATED; when the factory
        // returns null, unblock ends here and builds no process.
        val cardProvider = cardProviderFactory.create(activity) {
            callback.onProcessTerminated(UnblockerTerminationReason.NFC_NOT_ACTIVATED)
        } ?: return

        // Converted once, so every password request of this run is given the same secret.
        val pukSecret = SecretGenerator.pukFromIntArray(puk.puk)
        // The process is assigned before start so stop can reach it from any callback; card
        // blocked and card removed after completion are only logged, and the caller hears nothing
        // of them.
        coreProcess = FactoryProvider.createProcessFactory()
            .unblockPin()
            .config(CoreCommunicator.getCoreConfig(cardProvider))
            .cardProvider(cardProvider)
            .callbackDispatcher(callbackDispatcher)
            .cardStatusCallback(
                CardStatusCallbackImpl(
                    onCardInsufficientStorage = {
                        callback.onProcessTerminated(UnblockerTerminationReason.CARD_INSUFFICIENT_STORAGE)
                    },
                    onCardRemovedOnProcessCompleted = { logger.info("Card removed after unblocking") },
                    onCardDisconnectedWhileRunning = {
                        callback.onProcessTerminated(UnblockerTerminationReason.CARD_DISCONNECTED_WHILE_RUNNING)
                    },
                    onCardBlocked = { logger.info("Card reports its PIN blocked") },
                    onCardDeactivated = {
                        callback.onProcessTerminated(UnblockerTerminationReason.CARD_DEACTIVATED)
                    },
                )
            )
            .resultCallback(object : ResultCallback {
                override fun onSuccess() = callback.onSuccess()

                override fun onError() = callback.onProcessTerminated(UnblockerTerminationReason.UNBLOCK_ERROR)

                override fun onELNotSupported() =
                    callback.onProcessTerminated(UnblockerTerminationReason.EXTENDED_LENGTH_UNSUPPORTED)

                // Only logs, so a stop (also the one after a wrong PUK) gives the caller no
                // further callback.
                override fun onStopped() = logger.info("Unblocking stopped")
            })
            .pinStatusCallback { callback.onEidCardNotBlocked() }
            .passwordCallback(object : PasswordCallback<PersonalUnblockingKey> {
                // A request flagged SECRET_WRONG is answered by reporting onPukWrong and stopping
                // the process; the PUK is only provided for requests with another reason.
                override fun onPasswordRequested(request: PasswordRequest<PersonalUnblockingKey>) {
                    if (request.reason == PasswordRequest.Reason.SECRET_WRONG) {
                        callback.onPukWrong()
                        stop()
                    } else {
                        request.provide(pukSecret, null)
                    }
                }
            })
            .build()

        coreProcess?.start()
    }

    /**
     * Nulling the field makes a second stop do nothing.
     */
    override fun stop() {
        coreProcess?.stop()
        coreProcess = null
    }
}
