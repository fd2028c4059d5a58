/*
 * Runs the core change-transport-PIN process. changeFiveDigitPin first builds the status, result
 * and password callbacks and stores the old transport PIN, then asks the injected factory for a
 * card provider. It then builds and starts a core process wired to those callbacks and the new
 * PIN. The running process and passwordCallback are shared with setCan and stop. stop ends the
 * process and swaps in a fresh password callback, so a CAN set afterwards goes to that new
 * instance.
 */
package de.zalvenex.library.api.pinChanger

import android.app.Activity

import de.zalvenex.eid.callback.CallbackDispatcher
import de.zalvenex.eid.core.api.FactoryProvider
import de.zalvenex.eid.core.api.callbacks.CardStatusCallback
import de.zalvenex.eid.core.api.callbacks.ResultCallback
import de.zalvenex.eid.core.api.passwords.TransportPIN
import de.zalvenex.eid.core.api.process.CoreProcess
import de.zalvenex.library.api.Can
import de.zalvenex.library.api.CheckFailedReason
import de.zalvenex.library.api.SecretWrong
import de.zalvenex.library.api.SharedPasswordHandlingCallback
import de.zalvenex.library.api.authentication.Pin
import de.zalvenex.library.api.core.CardProviderFactory
import de.zalvenex.library.api.core.CardStatusCallbackImpl
import de.zalvenex.library.api.core.CoreCommunicator
import de.zalvenex.library.api.core.ExtendedPasswordCallbackImpl
import de.zalvenex.library.api.core.NewPinCallbackImpl
import de.zalvenex.library.api.core.SecretGenerator
import de.zalvenex.library.api.util.LogUtil
import de.zalvenex.library.api.GlobalKodein
import de.zalvenex.mobile.org.kodein.di.Kodein
import de.zalvenex.mobile.org.kodein.di.KodeinAware
import de.zalvenex.mobile.org.kodein.di.generic.instance

import org.slf4j.Logger

internal class PinChangerImpl : PinChanger, KodeinAware {
    /**
     * Null until initVariables assigns them at the start of each changeFiveDigitPin call.
     */
    internal var cardStatusCallback: CardStatusCallback? = null
    internal var resultCallback: ResultCallback? = null
    internal var coreProcess: CoreProcess? = null
    /**
     * Holds the transport PIN, the CAN and the handling callback the core process asks for; stop
     * replaces it.
     */
    internal var passwordCallback: ExtendedPasswordCallbackImpl<TransportPIN> =
        ExtendedPasswordCallbackImpl()
    /**
     * Resolved lazily from GlobalKodein; the instance() delegates below are looked up through it.
     */
    override val kodein: Kodein by lazy { GlobalKodein.kodein }
    private val callbackDispatcher: CallbackDispatcher by instance()
    private val cardProviderFactory: CardProviderFactory by instance()

    private val logger: Logger = LogUtil.getLogger(javaClass)

    override fun changeFiveDigitPin(
        oldFiveDigitPin: TPin,
        newSixDigitPin: Pin,
        activity: Activity,
        pinChangerCallback: PinChangerCallback,
    ) {
        // Must run before the builder below, which reads cardStatusCallback, resultCallback and
        // passwordCallback when it is built; in the other order it would receive null callbacks.
        initVariables(oldFiveDigitPin, pinChangerCallback)

        // The lambda is how the factory reports that NFC is off; when the factory returns null, no
        // core process is built or started.
        val cardProvider = cardProviderFactory.create(
            activity,
        ) { pinChangerCallback.onProcessTerminated(TerminationReason.NFC_NOT_ACTIVATED) }

        cardProvider?.let {
            coreProcess = FactoryProvider.createProcessFactory()
                .changeTransportPin()
                .config(CoreCommunicator.getCoreConfig(cardProvider))
                .newPinCallback(NewPinCallbackImpl(SecretGenerator.pinFromIntArray(newSixDigitPin.pin)))
                .cardProvider(cardProvider)
                .callbackDispatcher(callbackDispatcher)
                .cardStatusCallback(cardStatusCallback)
                .resultCallback(resultCallback)
                .passwordCallback(passwordCallback)
                .build()

            coreProcess?.start()
        }
    }

    private fun initVariables(oldFiveDigitPin: TPin, pinChangerCallback: PinChangerCallback) {
        // Every card event reports a TerminationReason; only a blocked or deactivated card also
        // stops the running process.
        cardStatusCallback =
            CardStatusCallbackImpl(
                onCardInsufficientStorage = {
                    pinChangerCallback.onProcessTerminated(TerminationReason.CARD_INSUFFICIENT_STORAGE)
                },
                onCardRemovedOnProcessCompleted = {
                    pinChangerCallback.onProcessTerminated(TerminationReason.CARD_REMOVED_ON_PROCESS_COMPLETED)
                },
                onCardDisconnectedWhileRunning = {
                    pinChangerCallback.onProcessTerminated(TerminationReason.CARD_DISCONNECTED_WHILE_RUNNING)
                },
                onCardBlocked = {
                    pinChangerCallback.onProcessTerminated(TerminationReason.CARD_BLOCKED)
                    coreProcess?.stop()
                },
                onCardDeactivated = {
                    pinChangerCallback.onProcessTerminated(TerminationReason.CARD_DEACTIVATED)
                    coreProcess?.stop()
                },
            )

        // onStopped is only logged; it follows a stop() from this class or from the caller.
        resultCallback = object : ResultCallback {
            override fun onSuccess() {
                pinChangerCallback.onSuccess()
            }

            override fun onError() {
                pinChangerCallback.onProcessTerminated(TerminationReason.PIN_CHANGE_ERROR)
            }

            override fun onELNotSupported() {
                pinChangerCallback.onProcessTerminated(TerminationReason.EXTENDED_LENGTH_UNSUPPORTED)
            }

            override fun onStopped() {
                logger.error("onStopped from core during PinChanger. no cb called.")
            }
        }

        // The old PIN is converted from its int array and given to passwordCallback before the
        // core process exists.
        val transportPinObject = SecretGenerator.transportPinFromIntArray(oldFiveDigitPin.tpin)
        initPasswordHandlingCallback(
            pinChangerCallback,
            transportPinObject,
        )

    }

    private fun initPasswordHandlingCallback(
        pinChangerCallback: PinChangerCallback,
        transportPinObject: TransportPIN,
    ) {
        // A wrong secret or a failed card check is forwarded first, then stop() ends the process
        // and discards this password callback.
        passwordCallback.setPasswordHandlingCallback(object : SharedPasswordHandlingCallback {
            override fun onSecretWrong(triesLeft: SecretWrong) {
                pinChangerCallback.onSecretWrong(triesLeft)
                stop()
            }

            override fun onEidCardCheckFailed(failedReason: CheckFailedReason) {
                pinChangerCallback.onEidCardCheckFailed(failedReason)
                stop()
            }
        })

        passwordCallback.setPasswordAndProceedIfPossible(transportPinObject)
    }

    /**
     * Converts the CAN digits and passes them to whichever passwordCallback is current, which
     * after stop() is a fresh instance.
     */
    override fun setCan(can: Can) {
        passwordCallback.setCan(SecretGenerator.canFromIntArray(can.can))
    }

    override fun stop() {
        coreProcess?.stop()
        // The new instance holds no transport PIN, CAN or handling callback, so nothing from this
        // run carries over; the next changeFiveDigitPin sets them again.
        passwordCallback = ExtendedPasswordCallbackImpl()
    }
}
