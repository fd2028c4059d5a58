/*
 * Defines how the PIN change fragment and its presenter talk to each other. The view adds
 * messages, success navigation and close to the shared PIN and card callbacks. The presenter takes
 * both PINs with the activity, receives CAN input, and can stop and close.
 */
package com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.pinChanger

import android.app.Activity
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.base.BasePresenter
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.shared.CanReceiverPresenter
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.shared.CardHandlerView
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.shared.PinHandlerView

object PinChangerFragmentContract {

    interface View : PinHandlerView, CardHandlerView {
        fun outputMessage(message: String)
        fun navigateToPinChangeSuccessFragment()
        fun close()
    }

    interface Presenter : BasePresenter<View>, CanReceiverPresenter {
        fun changePin(transportPin: String?, newPin: String?, activity: Activity)
        fun stopAndClose()
    }
}
