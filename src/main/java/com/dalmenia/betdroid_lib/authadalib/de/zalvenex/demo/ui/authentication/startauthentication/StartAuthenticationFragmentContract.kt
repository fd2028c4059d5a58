/*
 * Defines the contract between the start-authentication screen, its presenter and the host that
 * handles navigation. The view receives status messages, tokens, errors and certificate data. The
 * presenter sets up the library, fetches session data and starts authentication. The navigation
 * callback sends certificate data and errors outward and can restart the screen.
 */
package com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.authentication.startauthentication

import android.app.Activity
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.base.BasePresenter
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.base.BaseView
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.authentication.DisplaysError
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.authentication.error.LibraryError
import java.util.HashMap

object StartAuthenticationFragmentContract {
    interface View : BaseView {
        fun displayStatus(msg: String)
        fun displayMobileSessionToken(mobileTokenString: String)
        fun onErrorFromLib(libraryError: LibraryError)
        fun showCertificateInformation(businessUseCase: String, certificateInfo: HashMap<String, String>, dataToBeRead: Array<String>)
    }

    interface Presenter : BasePresenter<View> {
        fun setupLib(activity: Activity)
        /**
         * Both callers in the fragment call this with the same token just before
         * startAuthentication.
         */
        fun setMobileTokenInSession(mobileTokenString: String)
        fun startAuthentication(mobileTokenString: String)
        fun requestSessionData()
    }

    interface NavigationCallback : DisplaysError {
        fun returnCertificateInformation(businessUseCase: String, certificateInfo: HashMap<String, String>, dataToBeRead: Array<String>)
        fun restartStartAuthenticationFragment()
    }
}
