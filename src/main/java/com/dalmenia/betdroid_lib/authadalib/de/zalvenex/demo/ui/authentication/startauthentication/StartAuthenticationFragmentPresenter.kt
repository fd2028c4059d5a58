/*
 * Drives the start of an eID authentication: it prepares the authentication library when NFC is
 * on, fetches fresh session data over REST, and starts the library's authentication with a mobile
 * token. Library callbacks and HTTP outcomes become view calls. Termination reasons map to
 * LibraryError values, success shows certificate details, and other failures become status text.
 * Session ids and tokens are kept in the shared Session object. The expected order is setupLib,
 * then requestSessionData, then startAuthentication with the token the view received.
 */
package com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.authentication.startauthentication

import android.app.Activity

import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.R
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.base.BasePresenterImpl
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.base.context
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.model.AuthenticationWrapper
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.model.Session
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.model.SessionDataResponseBody
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.rest.EidInformationClient
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.authentication.error.LibraryError
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.shared.NfcBroadcastReceiver
import com.dalmenia.common_lib.Logger

import de.zalvenex.library.api.authentication.StartCallback
import de.zalvenex.library.api.authentication.StartTerminationReason

import java.util.zip.ZipException

import kotlin.UninitializedPropertyAccessException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StartAuthenticationFragmentPresenter : BasePresenterImpl<StartAuthenticationFragmentContract.View>(),
    StartAuthenticationFragmentContract.Presenter {

    /**
     * Creates a new authentication only when NFC is on. With NFC off nothing is created, so a
     * later startAuthentication can end in the UninitializedPropertyAccessException branch.
     */
    override fun setupLib(activity: Activity) {
        if (NfcBroadcastReceiver.isNfcStateOn(activity.applicationContext)) {
            AuthenticationWrapper.createNewAuthentication(activity)
        }
    }

    /**
     * Writes to the shared Session object only and starts nothing, so other code reading
     * Session.mobileToken sees this value.
     */
    override fun setMobileTokenInSession(mobileTokenString: String) {
        Session.mobileToken = mobileTokenString
    }

    override fun startAuthentication(mobileTokenString: String) {
        try {
            // Results arrive later through the callback. Only exceptions thrown synchronously by
            // start reach the catch blocks below, which show the message as a status.
            AuthenticationWrapper.getAuthentication().start(mobileTokenString, object : StartCallback {
                // Each listed reason maps to the matching START_ LibraryError. NFC_NOT_ACTIVE and
                // any other reason give the view no feedback at all.
                override fun onProcessTerminated(terminationReason: StartTerminationReason) {
                    when (terminationReason) {
                        StartTerminationReason.CERTIFICATE_PINNING_FAILED ->
                            view?.onErrorFromLib(LibraryError.START_CERTIFICATE_PINNING_FAILED)
                        StartTerminationReason.EID_AUTHENTICATE_ERROR ->
                            view?.onErrorFromLib(LibraryError.START_EID_AUTHENTICATE_ERROR)
                        StartTerminationReason.GENERAL_HTTP_ERROR ->
                            view?.onErrorFromLib(LibraryError.START_GENERAL_HTTP_ERROR)
                        StartTerminationReason.INCOMPATIBLE_CLIENT_VERSION ->
                            view?.onErrorFromLib(LibraryError.START_INCOMPATIBLE_CLIENT_VERSION)
                        StartTerminationReason.INVALID_MOBILE_TOKEN ->
                            view?.onErrorFromLib(LibraryError.START_INVALID_MOBILE_TOKEN)
                        StartTerminationReason.INVALID_PROCESS_REQUIREMENTS ->
                            view?.onErrorFromLib(LibraryError.START_INVALID_PROCESS_REQUIREMENTS)
                        StartTerminationReason.NEW_MOBILE_TOKEN_NEEDED ->
                            view?.onErrorFromLib(LibraryError.START_NEW_MOBILE_TOKEN_NEEDED)
                        // Not reported to the view
                        StartTerminationReason.NFC_NOT_ACTIVE -> Unit
                        else -> Unit
                    }
                }

                // A timeout is not one of the termination reasons, so it gets its own
                // LibraryError.
                override fun onConnectionTimeout() {
                    view?.onErrorFromLib(LibraryError.START_CONNECTION_TIMEOUT)
                }

                override fun onSuccess(
                    businessUseCase: String,
                    certificateInfo: HashMap<String, String>,
                    dataToBeRead: Array<String>
                ) {
                    // Passes the business use case, certificate map and fields to be read straight
                    // to the view, which presents them before the process continues.
                    view?.showCertificateInformation(businessUseCase, certificateInfo, dataToBeRead)
                }
            })
        } catch (illegalArgumentException: IllegalArgumentException) {
            view?.displayStatus(illegalArgumentException.localizedMessage)
        } catch (zipException: ZipException) {
            view?.displayStatus(zipException.localizedMessage)
        } catch (uninitializedPropertyAccessError: UninitializedPropertyAccessException) {
            view?.displayStatus(uninitializedPropertyAccessError.localizedMessage)
        }
    }

    override fun requestSessionData() {
        // Returns at once. The outcome is delivered asynchronously to newSessionCallback.
        EidInformationClient.getNewSessionData(newSessionCallback)
    }

    /**
     * One callback instance is shared by every requestSessionData call. User-facing messages are
     * built from the view's context, and each one is logged before it is displayed.
     */
    private val newSessionCallback = object : Callback<SessionDataResponseBody> {
        override fun onFailure(call: Call<SessionDataResponseBody>, t: Throwable) {
            val errorMessage = view?.context?.getString(R.string.network_error_with_error_code_description, t.localizedMessage) ?: return
            Logger.e(this::class.simpleName, errorMessage)
            view?.displayStatus(errorMessage)
        }

        override fun onResponse(call: Call<SessionDataResponseBody>, response: Response<SessionDataResponseBody>) {
            // Only 200 counts as success. 401 and every other code, such as 500, become error
            // messages.
            when (response.code()) {
                200 -> {
                    val sessionDataResponseBody = response.body()
                    // A 200 response with a null body is ignored, so neither Session nor the view
                    // is updated.
                    sessionDataResponseBody?.let { newSessionData ->
                        Session.sessionId = newSessionData.sessionId
                        // The session id stays in Session, while the mobile token goes to the
                        // view, which can pass it on to startAuthentication.
                        view?.displayMobileSessionToken(newSessionData.mobileToken)
                    }
                }
                401 -> {
                    val unauthorizedError =
                        view?.context?.getString(R.string.selfdisclosure_unauthorized_response_code) ?: return
                    Logger.e(this::class.simpleName, unauthorizedError)
                    view?.displayStatus(unauthorizedError)
                }
                else -> {
                    // The code is formatted into the message, so for example a 503 response shows
                    // the general error text with 503 in it.
                    val generalError = view?.context?.getString(
                        R.string.general_error_with_error_code_description,
                        response.code()
                    ) ?: return
                    Logger.e(this::class.simpleName, generalError)
                    view?.displayStatus(generalError)
                }
            }
        }
    }

}
