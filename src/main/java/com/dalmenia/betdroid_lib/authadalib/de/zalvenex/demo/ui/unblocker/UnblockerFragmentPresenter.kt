/*
 * Runs a PIN unblock with the authentication library. A typed PUK is turned into digits, the
 * library's unblocker is started with an anonymous callback, and each callback event becomes
 * progress-bar and status-text updates on the attached view. Every callback stops the scanning
 * indicator before writing its message, except card found, which starts it. stopAndClose halts the
 * same unblocker instance and then closes the view.
 */
package com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.unblocker

import android.app.Activity
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.R
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.base.BasePresenterImpl
import com.dalmenia.common_lib.Logger
import de.zalvenex.library.api.ZalvenexAuthenticationLibrary
import de.zalvenex.library.api.WrongSecretFormatException
import de.zalvenex.library.api.unblock.Puk
import de.zalvenex.library.api.unblock.Unblocker
import de.zalvenex.library.api.unblock.UnblockerCallback
import de.zalvenex.library.api.unblock.UnblockerCheckFailedReason
import de.zalvenex.library.api.unblock.UnblockerTerminationReason

class UnblockerFragmentPresenter : BasePresenterImpl<UnblockerFragmentContract.View>(), UnblockerFragmentContract.Presenter {

    /**
     * Log tag taken from the runtime class name.
     */
    private val TAG: String = this.javaClass.simpleName

    /**
     * One unblocker per presenter, so stopAndClose stops the same instance that unblock started.
     */
    private val unblocker: Unblocker = ZalvenexAuthenticationLibrary.unblocker()

    override fun startUnblockingWithPuk(secretPukNumber: String, activity: Activity) {
        try {
            // Each character becomes one digit, so "123456" gives [1, 2, 3, 4, 5, 6].
            val puk = Puk(secretPukNumber.map { s -> s.toString().toInt() }.toIntArray())
            // The prompt to place the card is written before unblock starts, so later card events
            // overwrite it.
            view?.updateStatus(view!!.getContext().getString(R.string.place_card_first_time))
            unblocker.unblock(puk, activity, getUnblockerCallbackImplementation())
        } catch (e: WrongSecretFormatException) {
            view?.updateStatus(e.message)
        }
    }

    private fun getUnblockerCallbackImplementation(): UnblockerCallback {
        return object : UnblockerCallback {
            override fun onEidCardLost() {
                view?.showScanningStopped()
                view?.updateStatus(view?.getContext()!!.getString(R.string.card_lost_reattach))
            }

            override fun onEidCardFound() {
                view?.showScanningStarted()
            }

            override fun onPukWrong() {
                Logger.i(TAG, "on user entering the wrong PUK")
                view?.showScanningStopped()
                view?.updateStatus(view?.getContext()!!.getString(R.string.puk_on_wrong))
            }

            override fun onEidCardCheckFailed(checkFailedReason: UnblockerCheckFailedReason) {
                view?.showScanningStopped()
                // Only NO_EID_CARD gets a message. For any other reason the indicator stops and
                // the earlier status text stays.
                when (checkFailedReason) {
                    UnblockerCheckFailedReason.NO_EID_CARD -> view?.updateStatus(view!!.getContext().getString(R.string.no_eid_card))
                    else -> {
                        //Do nothing
                    }
                }
            }

            override fun onProcessTerminated(terminationReason: UnblockerTerminationReason) {
                view?.showScanningStopped()
                // The termination reason's enum name is passed as a format argument to the
                // message.
                view?.updateStatus(view!!.getContext().getString(R.string.process_termination, terminationReason.name))
            }

            override fun onEidCardNotBlocked() {
                Logger.i(TAG, "on user entering the (right/wrong : not checked) PUK for a card that is not blocked")
                view?.showScanningStopped()
                view?.updateStatus(view?.getContext()!!.getString(R.string.puk_on_not_blocked))
            }

            override fun onSuccess() {
                Logger.i(TAG, "on PIN unblocked using PUK")
                view?.showScanningStopped()
                view?.updateStatus(view?.getContext()!!.getString(R.string.puk_on_success))
            }
        }
    }

    override fun stopAndClose() {
        unblocker.stop()
        view?.close()
    }
}
