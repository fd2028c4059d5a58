/*
 * Declares view and presenter types for the certificate screen that add no members, plus a
 * callback for going on once the certificate is accepted.
 */
package com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.authentication.certificate

import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.base.BasePresenter
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.base.BaseView

object CertificateFragmentContract {
    interface View : BaseView

    interface Presenter : BasePresenter<View>

    interface CertificateFragmentCallback {
        fun proceedOnCertificateAccepted()
    }
}
