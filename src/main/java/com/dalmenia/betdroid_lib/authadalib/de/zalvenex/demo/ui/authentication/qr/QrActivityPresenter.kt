/*
 * Handles a scanned token by logging it and telling the attached view to stop scanning, then
 * forward the token. Both calls are skipped when no view is attached.
 */
package com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.authentication.qr

import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.base.BasePresenterImpl
import com.dalmenia.common_lib.Logger

class QrActivityPresenter : BasePresenterImpl<QrActivityContract.View>(),
    QrActivityContract.Presenter {
    companion object {
        private val TAG = this::class.java.simpleName
    }

    override fun prepareScreenOnScannedCode(mobileTokenString: String) {
        Logger.i(TAG, "mobileToken =  " + mobileTokenString)

        // The order matters, because QrActivity finishes itself on forwarding, so scanning must
        // stop first.
        view?.stopQrScanner()
        view?.forwardMobileToken(mobileTokenString)
    }
}
