/*
 * Presenter of the authentication activity. Stopping ends the running library process and sends
 * the view back to its start screen, which keeps the session data.
 */
package com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.authentication

import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.base.BasePresenterImpl
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.model.AuthenticationWrapper

class AuthenticationActivityPresenter : BasePresenterImpl<AuthenticationActivityContract.View>(),
    AuthenticationActivityContract.Presenter {

    override fun stopAndGoToStart() {
        AuthenticationWrapper.getAuthentication().stop()
        view?.showStartFragment()
    }
}
