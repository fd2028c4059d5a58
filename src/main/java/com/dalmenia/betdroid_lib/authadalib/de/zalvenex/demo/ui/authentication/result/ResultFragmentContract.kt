/*
 * Defines the MVP contract for the result screen. The presenter posts the token and session id.
 * The view shows toasts or passes the eID response body on. ResultFragmentTerminate lets the host
 * close the screen or receive that body.
 */
package com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.authentication.result

import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.base.BasePresenter
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.base.BaseView
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.model.EidDataResponseBody

object ResultFragmentContract {

    interface View : BaseView {
        fun displayStatus(msg: String)
        fun showEidInformationResponseBody(eidDataResponseBody: EidDataResponseBody)
    }

    interface Presenter : BasePresenter<View> {
        fun requestEidInformation(resultToken: String, sessionId: String)
    }

    /**
     * Implemented by the host and registered with ResultFragment.setCallback.
     */
    interface ResultFragmentTerminate {
        fun terminateResultFragment()
        fun returnEidInformationResponseBody(eidDataResponseBody: EidDataResponseBody)
    }
}
