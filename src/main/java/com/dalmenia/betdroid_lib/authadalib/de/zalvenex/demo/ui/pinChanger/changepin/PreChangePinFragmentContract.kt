/*
 * Groups the contracts for the pre-change-PIN screen. View joins PIN handling and card handling,
 * and Presenter is a BasePresenter over that View that also implements CanReceiverPresenter. The
 * nested callback adds forwarding a result token to error display.
 */
package com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.pinChanger.changepin

import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.base.BasePresenter
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.authentication.DisplaysError
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.shared.CanReceiverPresenter
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.shared.CardHandlerView
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.shared.PinHandlerView

object PreChangePinFragmentContract {

    interface View : PinHandlerView, CardHandlerView

    interface Presenter : BasePresenter<View>, CanReceiverPresenter

    /**
     * A separate type from the same-named PinSelectionFragmentCallback in the pinselection package
     * that PinChangeSuccessFragment casts its host to; the two can't stand in for each other.
     */
    interface PinSelectionFragmentCallback : DisplaysError {

        fun forwardResultToken(resultToken: String)
    }
}
