/*
 * Pairs the QR screen's view with its presenter. The presenter turns a scanned token into view
 * calls that stop scanning and forward it, and a null token means none was obtained.
 */
package com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.authentication.qr

import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.base.BasePresenter
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.base.BaseView

object QrActivityContract {
    interface View : BaseView {
        fun forwardMobileToken(mobileTokenString: String?)

        fun stopQrScanner()

        fun restartQrScanner()
    }

    interface Presenter : BasePresenter<View> {
        fun prepareScreenOnScannedCode(mobileToken: String)
    }
}
