/*
 * Drives a PIN change on an eID card through the Zalvenex library and passes each stage to the
 * view. changePin turns the transport PIN and new PIN strings into digit arrays, shows a prompt,
 * and then starts changeFiveDigitPin with a callback. That callback's events stop the scanning
 * indicator, show messages, and ask the user for a CAN when the card needs one. setCan sends that
 * CAN to the same pinChanger instance, so it is only useful after a callback has asked for it.
 * stopAndClose stops the pinChanger and then closes the view.
 */
package com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.pinChanger

import android.app.Activity
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.R
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.base.BasePresenterImpl
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.base.context
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.shared.CanCheckStatus
import com.dalmenia.common_lib.Logger
import de.zalvenex.library.api.ZalvenexAuthenticationLibrary
import de.zalvenex.library.api.Can
import de.zalvenex.library.api.CheckFailedReason
import de.zalvenex.library.api.SecretWrong
import de.zalvenex.library.api.WrongSecretFormatException
import de.zalvenex.library.api.authentication.Pin
import de.zalvenex.library.api.pinChanger.PinChanger
import de.zalvenex.library.api.pinChanger.PinChangerCallback
import de.zalvenex.library.api.pinChanger.TPin
import de.zalvenex.library.api.pinChanger.TerminationReason

class PinChangerFragmentPresenter : BasePresenterImpl<PinChangerFragmentContract.View>(), PinChangerFragmentContract.Presenter {

    /**
     * One instance is kept for the presenter's lifetime and shared by changePin, setCan and
     * stopAndClose, so the CAN and the stop request reach the process that changePin started.
     */
    private val pinChanger = ZalvenexAuthenticationLibrary.pinChanger()

    override fun changePin(transportPin: String?, newPin: String?, activity: Activity) {
        // Each character becomes one digit through toString().toInt(), so "12345" becomes [1, 2,
        // 3, 4, 5]. A null string fails at !!, and a non-digit character fails in toInt, both
        // before any card work begins.
        val tPin = TPin(transportPin!!.map { it.toString().toInt() }.toIntArray())
        val pin = Pin(newPin!!.map { it.toString().toInt() }.toIntArray())

        // The NFC prompt is shown before the card process starts, so the user sees it before any
        // callback can fire.
        view?.outputMessage(view!!.context.getString(R.string.request_eid_to_nfc))
        pinChanger.changeFiveDigitPin(tPin, pin, activity, object : PinChangerCallback {

            /**
             * Called when the PinChanger detects a card.
             * You may start some animation or similar to inform the user that he should keep the card aligned with the phone properly.
             */
            override fun onEidCardFound() {
                view?.showScanningStarted()
            }

            /**
             * Called when the card is lost, meaning that the card is removed from the phone
             * during changing pin process which has not been completed yet.
             * You may stop some animation here or similar to inform the user that
             * the card is lost completely.
             */
            override fun onEidCardLost() {
                view?.showScanningStopped()
                view?.outputMessage(view!!.context.getString(R.string.card_lost_reattach))
            }

            /**
             * Called when the process is terminated.
             * You should stop any animation or structure cleanup or similar that might be connected to onEidCardFound().
             *
             * @param terminationReason Contains the reason, why the process has been terminated
             */
            override fun onProcessTerminated(terminationReason: TerminationReason) {
                view?.showScanningStopped()
                view?.outputMessage(view!!.context.getString(R.string.process_termination, terminationReason.name))
            }

            /**
             * Called when the check of the card failed.
             *
             * You may display an appropriate message to the user, so he can take further steps.
             *
             * @param failedReason Contains the reason why the check failed
             */
            override fun onEidCardCheckFailed(failedReason: CheckFailedReason) {
                Logger.i(TAG, "Failure from Card. Reason : $failedReason")
                view?.showScanningStopped()
                when (failedReason) {
                    // For this reason the view asks for a CAN with a status saying the PIN check
                    // was not done, and clears the PIN input. The CAN the user enters then comes
                    // back through setCan.
                    CheckFailedReason.ONE_PIN_TRY_LEFT_CAN_PIN_REQUIRED -> {
                        // Warn user that only one pin try left
                        view?.outputMessage(view!!.context.getString(R.string.card_with_two_pin_tries_placed))
                        // Request user to enter the can to continue
                        view?.askForCan(CanCheckStatus.FIRST_CAN_CHECK_PIN_CHECK_NOT_DONE)
                        view?.clearPinInput()
                    }
                    // Every other check-failed reason only logs and stops scanning, with no
                    // message to the user.
                    CheckFailedReason.NO_EID_CARD ->
                        view?.outputMessage(view!!.context.getString(R.string.no_eid_card))
                    else -> {
                    }
                }
            }

            /**
             * Called when Pin was changed successfully. You can open another View (Dialog, Activity etc.) to inform the user of the success.
             */
            override fun onSuccess() {
                view?.showScanningStopped()
                // The new PIN string, exactly as it was given to changePin, is appended to the
                // success text.
                view?.outputMessage(view!!.context.getString(R.string.pin_successfully_changed) + newPin)
                view?.navigateToPinChangeSuccessFragment()
            }

            /**
             * Called when one of the given secrets is wrong.
             * Depending on the given enum value, the user is warned and may be asked for the can.
             *
             * @param triesLeft Contains the tries left and also whether can or pin is required
             */
            override fun onSecretWrong(triesLeft: SecretWrong) {
                // The wrong secret (pin or can) was entered.
                Logger.i(TAG, "onSecretWrong from PinChanger callback. triesLeft: " + triesLeft + ".")
                view?.showScanningStopped()
                view?.clearPinInput()
                // Each handled value leads to a different CanCheckStatus. A second wrong PIN asks
                // for a CAN with the PIN check marked done. A wrong CAN asks again with the PIN
                // check marked not done. One of the two-tries-left value only shows a warning, and
                // any unlisted value only clears input and stops scanning.
                when (triesLeft) {
                    SecretWrong.PIN_WRONG_TWO_PIN_TRIES_LEFT_PIN_REQUIRED -> // user can try a second time. Display a warning
                        view?.outputMessage(view!!.context.getString(R.string.qr_first_pin_wrong_description))
                    SecretWrong.PIN_WRONG_ONE_PIN_TRY_LEFT_CAN_PIN_REQUIRED -> {
                        // inform user that one pin try left
                        view?.outputMessage(view!!.context.getString(R.string.qr_second_pin_wrong_description))
                        // request new can from user
                        view?.askForCan(CanCheckStatus.FIRST_CAN_CHECK_PIN_CHECK_DONE)
                    }
                    SecretWrong.CAN_WRONG_CAN_PIN_REQUIRED -> {
                        view?.outputMessage(view!!.context.getString(R.string.can_wrong_description))
                        view?.askForCan(CanCheckStatus.CAN_WRONG_PIN_CHECK_NOT_DONE)
                    }
                    else -> {
                    }
                }
            }
        })
    }

    override fun setCan(canString: String) {
        try {
            // The CAN uses the same per-character digit mapping as the PINs, so "123456" becomes
            // [1, 2, 3, 4, 5, 6].
            val can =  Can(canString.map { it.toString().toInt() }.toIntArray())
            pinChanger.setCan(can)
        } catch (e: WrongSecretFormatException) {
            view?.outputMessage(e.message)
        }
    }

    override fun stopAndClose() {
        // The library process is stopped before the view closes, so no callback keeps running for
        // a screen that is already gone.
        pinChanger.stop()
        view?.close()
    }

    companion object {
        /**
         * TAG labels the Logger.i calls in onEidCardCheckFailed and onSecretWrong.
         */
        private val TAG = PinChangerFragmentPresenter::class.java.simpleName
    }
}
