/*
 * Empty view and presenter contracts that type the unblocker activity against its base classes,
 * adding no methods.
 */
package com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.unblocker

import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.base.BasePresenter
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.base.BaseView

object UnblockerActivityContract {
    interface View : BaseView
    interface Presenter : BasePresenter<View>
}
