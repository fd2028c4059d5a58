/*
 * Pairs the authentication screen's view, which can show its start fragment, with a presenter that
 * stops the flow and returns there.
 */
package com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.authentication

import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.base.BasePresenter
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.base.BaseView

object AuthenticationActivityContract {
    interface View : BaseView {
        fun showStartFragment()
    }

    interface Presenter : BasePresenter<View> {
        fun stopAndGoToStart()
    }
}
