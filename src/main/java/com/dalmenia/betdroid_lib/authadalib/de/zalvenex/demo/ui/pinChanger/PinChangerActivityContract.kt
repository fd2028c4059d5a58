/*
 * Pairs an empty view and presenter for the host activity; all behaviour comes from BaseView and
 * BasePresenter.
 */
package com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.pinChanger

import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.base.BasePresenter
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.base.BaseView

object PinChangerActivityContract {

    interface View : BaseView {
    }

    interface Presenter : BasePresenter<View> {
    }

}
