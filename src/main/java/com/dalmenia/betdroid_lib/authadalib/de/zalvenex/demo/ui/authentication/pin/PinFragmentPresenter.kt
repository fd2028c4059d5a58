/*
 * Runs the PIN-based eID authentication for the PIN screen. It turns typed digits into a library
 * Pin and starts it through the shared AuthenticationWrapper. It then turns each library callback
 * into view updates: status text, scanning state, clearing input, asking for a CAN or reporting a
 * LibraryError. A CAN asked for here is sent back through setCan to the same authentication
 * object.
 */
package com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.authentication.pin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.R
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.base.BasePresenterImpl
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.model.AuthenticationWrapper
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.authentication.error.LibraryError
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.shared.CanCheckStatus
import com.dalmenia.common_lib.Logger

import de.zalvenex.library.api.Can
import de.zalvenex.library.api.CheckFailedReason
import de.zalvenex.library.api.RequiredData
import de.zalvenex.library.api.SecretWrong
import de.zalvenex.library.api.WrongSecretFormatException
import de.zalvenex.library.api.authentication.AuthenticationCallback
import de.zalvenex.library.api.authentication.Pin
import de.zalvenex.library.api.authentication.PinTerminationReason

class PinFragmentPresenter() : BasePresenterImpl<PinFragmentContract.View>(), PinFragmentContract.Presenter {

    /**
     * Companion members are shared by every presenter instance, so the result LiveData and the
     * last Pin outlive any single presenter.
     */
    companion object {
        private val TAG = PinFragmentPresenter::class.java.simpleName
        /**
         * Starts as an empty string, so observers get a non-null value as soon as they subscribe.
         */
        private val resultLiveData: MutableLiveData<String> = MutableLiveData<String>().apply { value = "" }
        /**
         * Set by startAuthenticationWithPin before pinAuthentication is called. Reading it before
         * the first start would throw.
         */
        private lateinit var pin: Pin
    }

    /**
     * Always returns the same companion-held LiveData, so every caller observes one shared result.
     */
    override fun getResult(): LiveData<String> {
        Logger.i(TAG," Result obtained")
        return resultLiveData
    }

    /**
     * Each character must be a digit, so "1234" becomes IntArray [1, 2, 3, 4]. A
     * WrongSecretFormatException from this step or from starting the run only puts the exception
     * message in the status line, and no authentication begins.
     */
    override fun startAuthenticationWithPin(secretPinNumber: String) {
        try {
            //converting each character into int value
            val numbers = secretPinNumber.map { it.toString().toInt() }
            //converting to int array
            val intArray: IntArray = numbers.toIntArray()
            pin = Pin(intArray)
            // Prompts the user to place the card before the library starts, since the callbacks
            // below only arrive once a card is read.
            view?.updateStatus(view!!.getContext().getString(R.string.place_card_first_time))
            AuthenticationWrapper.getAuthentication().pinAuthentication(pin, object : AuthenticationCallback {
                // All callbacks use view?, so they do nothing for a presenter whose view is gone.
                // Status strings come from the view's context.
                override fun onSuccess(resultToken: String) {
                    Logger.i(TAG, "onSuccess from authenticationCallback.")
                    view?.showScanningStopped()
                    view?.updateStatus("")
                    view?.showResults(resultToken)
                    resultLiveData.postValue(resultToken)
                }

                // The status always shows the reason's name. Reasons without a branch below get
                // only that status and no LibraryError.
                override fun onProcessTerminated(terminationReason: PinTerminationReason) {
                    Logger.i(TAG,"Error code obtained due to  $terminationReason")
                    view?.updateStatus(
                        view!!.getContext().getString(R.string.process_termination, terminationReason.name)
                    )
                    view?.showScanningStopped()
                    when (terminationReason) {
                        PinTerminationReason.EID_INVALID -> {
                            view?.onErrorFromLib(LibraryError.PIN_AUTHENTICATION_EID_INVALID)
                        }

                        PinTerminationReason.GENERAL_HTTP_ERROR -> {
                            view?.onErrorFromLib(LibraryError.PIN_AUTHENTICATION_GENERAL_HTTP_ERROR)
                        }

                        PinTerminationReason.CERTIFICATE_PINNING_FAILED -> {
                            view?.onErrorFromLib(LibraryError.PIN_AUTHENTICATION_CERTIFICATE_PINNING_FAILED)
                        }

                        PinTerminationReason.CARD_LOST -> {
                            view?.onErrorFromLib(LibraryError.PIN_AUTHENTICATION_CARD_LOST)
                        }

                        PinTerminationReason.CARD_BLOCKED -> {
                            view?.onErrorFromLib(LibraryError.PIN_AUTHENTICATION_CARD_BLOCKED)
                        }

                        PinTerminationReason.CARD_DEACTIVATED -> {
                            view?.onErrorFromLib(LibraryError.PIN_AUTHENTICATION_CARD_DEACTIVATED)
                        }

                        PinTerminationReason.EID_AUTHENTICATE_ERROR -> {
                            view?.onErrorFromLib(LibraryError.PIN_AUTHENTICATION_EID_AUTHENTICATE_ERROR)
                        }

                        PinTerminationReason.EXTENDED_LENGTH_UNSUPPORTED -> {
                            view?.onErrorFromLib(LibraryError.PIN_AUTHENTICATION_EXTENDED_LENGTH_UNSUPPORTED)
                        }

                        PinTerminationReason.EID_SESSION_EXPIRED -> {
                            view?.onErrorFromLib(LibraryError.PIN_AUTHENTICATION_EID_SESSION_EXPIRED)
                        }
                        else -> {}
                    }
                }

                // Every wrong secret clears the PIN field first. With two tries left, only the
                // status changes and the user re-enters the PIN. With one try left, a CAN is
                // needed as well, and askForCan gets a status saying a PIN check already happened.
                // A wrong CAN asks for it again with the PIN-not-done status.
                override fun onSecretWrong(triesLeft: SecretWrong) {
                    Logger.i(TAG,"onSecretWrong from authenticationCallback $triesLeft.")
                    view?.clearPinInput()
                    view?.showScanningStopped()
                    when (triesLeft) {
                        SecretWrong.PIN_WRONG_TWO_PIN_TRIES_LEFT_PIN_REQUIRED -> {
                            view?.updateStatus(view!!.getContext().getString(R.string.qr_first_pin_wrong_description))
                        }
                        //one PIN try left: the CAN has to be entered as well
                        SecretWrong.PIN_WRONG_ONE_PIN_TRY_LEFT_CAN_PIN_REQUIRED -> {
                            view?.updateStatus(view!!.getContext().getString(R.string.qr_second_pin_wrong_description))
                            view?.askForCan(CanCheckStatus.FIRST_CAN_CHECK_PIN_CHECK_DONE)
                        }
                        //the CAN was entered wrong, ask for it again
                        SecretWrong.CAN_WRONG_CAN_PIN_REQUIRED -> {
                            view?.updateStatus(view!!.getContext().getString(R.string.can_wrong_description))
                            view?.askForCan(CanCheckStatus.CAN_WRONG_PIN_CHECK_NOT_DONE)
                        }
                        else -> {}
                    }
                }

                // Handles the card check before any PIN result. A card already down to one try
                // gets the PIN field cleared and a CAN request marked as PIN check not done. That
                // status differs from the onSecretWrong path, so the view can tell the two cases
                // apart.
                override fun onEidCardCheckFailed(failedReason: CheckFailedReason) {
                    Logger.i(TAG,"Failure from Card. Reason : $failedReason")
                    view?.showScanningStopped()
                    when (failedReason) {
                        //only one PIN try left: clear the input and ask for the CAN
                        CheckFailedReason.ONE_PIN_TRY_LEFT_CAN_PIN_REQUIRED -> {
                            view?.updateStatus(view!!.getContext().getString(R.string.card_with_two_pin_tries_placed))
                            view?.clearPinInput()
                            view?.askForCan(CanCheckStatus.FIRST_CAN_CHECK_PIN_CHECK_NOT_DONE)
                        }
                        CheckFailedReason.NO_EID_CARD -> {
                            view?.updateStatus(view!!.getContext().getString(R.string.no_eid_card))
                        }
                        else -> {}
                    }
                }

                // Only this callback switches the view to scanning; the error and result paths
                // switch it back off.
                override fun onEidCardFound() {
                    view?.showScanningStarted()
                }

                // This is a recoverable loss with a re-attach prompt. A terminal loss comes
                // through onProcessTerminated as CARD_LOST instead.
                override fun onEidCardLost() {
                    Logger.i(TAG,"onEidCardLost from authenticationCallback.")
                    view?.updateStatus(view!!.getContext().getString(R.string.card_lost_reattach))
                    view?.showScanningStopped()
                }

                override fun onAuthenticationProgress(percentage: Int) {
                    view?.showNewProgress(percentage)
                }

                override fun onImagesRequired() {
                    view?.showPhotoFragment()
                }

                // Only logs, shows a status and stops scanning. The requested data itself is not
                // passed to the view.
                override fun onAdditionalDataRequired(requiredData: RequiredData) {
                    Logger.i(TAG,"onAdditionalDataRequired $requiredData")
                    view?.updateStatus(view!!.getContext().getString(R.string.additional_data_required))
                    view?.showScanningStopped()
                }

                // Reports the timeout as an error without changing the status text or the scanning
                // state.
                override fun onConnectionTimeout() {
                    view?.onErrorFromLib(LibraryError.PIN_AUTHENTICATION_TIMEOUT)
                }
            })

        } catch (exception: WrongSecretFormatException) {
            view?.updateStatus(exception.message)
        }
    }

    /**
     * Uses the same digit conversion as the PIN, so "123456" becomes [1, 2, 3, 4, 5, 6]. It hands
     * the CAN to the authentication object that pinAuthentication is running on, which is meant
     * for use after a view askForCan request. A format error only updates the status.
     */
    override fun setCan(canString: String) {
        try {
            //converting each character into int value
            val numbers = canString.map { it.toString().toInt() }
            //converting to int array
            val intArray: IntArray = numbers.toIntArray()

            AuthenticationWrapper.getAuthentication().setCan(Can(intArray))
        } catch (exception: WrongSecretFormatException) {
            view?.updateStatus(exception.message)
        }
    }
}
