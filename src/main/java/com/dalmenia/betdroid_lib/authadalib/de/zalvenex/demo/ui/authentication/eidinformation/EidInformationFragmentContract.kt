/*
 * Declares view and presenter types for the eID information screen that add no members, and the
 * callback it uses to ask to be ended.
 */
package com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.authentication.eidinformation

import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.base.BasePresenter
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.base.BaseView

object EidInformationFragmentContract {
    interface View : BaseView

    interface Presenter : BasePresenter<View>

    interface EidInformationFragmentTerminable {
        fun terminateEidInformationFragment()
    }
}
