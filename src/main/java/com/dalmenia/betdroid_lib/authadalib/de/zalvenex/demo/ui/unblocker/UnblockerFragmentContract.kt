/*
 * Contract for the unblocking fragment and its presenter. The view adds status text and closing to
 * the shared card-scanning calls, and the presenter starts unblocking from a PUK string plus the
 * host activity, or stops and closes.
 */
package com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.unblocker

import android.app.Activity
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.base.BasePresenter
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.base.BaseView
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.shared.CardHandlerView

object UnblockerFragmentContract {
    interface View : BaseView, CardHandlerView {
        fun updateStatus(status: String)
        fun close()
    }

    interface Presenter : BasePresenter<View> {
        fun startUnblockingWithPuk(secretPukNumber: String, activity: Activity)
        fun stopAndClose()
    }
}
