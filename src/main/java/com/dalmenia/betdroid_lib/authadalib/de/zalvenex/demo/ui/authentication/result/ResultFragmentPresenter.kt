/*
 * Requests eID information for a result token and session id through EidInformationClient and
 * turns the Retrofit reply into view calls. One shared callback object handles every request,
 * mapping the HTTP code to either a response body for the view or an error toast. Transport
 * failures also reach the view as a status message. The view may be detached, so most calls go
 * through a null-safe view reference.
 */
package com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.authentication.result

import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.R
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.base.BasePresenterImpl
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.base.context
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.model.EidDataResponseBody
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.rest.EidInformationClient
import com.dalmenia.common_lib.Logger

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ResultFragmentPresenter : BasePresenterImpl<ResultFragmentContract.View>(),
    ResultFragmentContract.Presenter {

    /**
     * Created once per presenter and reused for every request, so it holds no per-request state.
     */
    private val eidInformationCallback = object : Callback<EidDataResponseBody> {
        override fun onResponse(
            call: Call<EidDataResponseBody>,
            response: Response<EidDataResponseBody>
        ) {
            when (response.code()) {
                200 -> {
                    // A 200 reply with a null body is silently dropped.
                    if (response.body() != null) {
                        // show eid information
                        val eidDataResponseBody = response.body()!!
                        view?.showEidInformationResponseBody(eidDataResponseBody)
                    }
                }
                401 -> {
                    // This loads the string only while the view is attached and returns otherwise.
                    val msg = view?.context?.getString(R.string.selfdisclosure_unauthorized_response_code) ?: return
                    Logger.e(this::class.simpleName, msg)
                    view?.displayStatus(msg)
                }
                else -> {
                    // Any code besides 200 and 401 is formatted into the generic error string, for
                    // example 500 yields its description with 500 filled in.
                    val msg = view?.context?.getString(R.string.general_error_with_error_code_description, response.code()) ?: return
                    Logger.e(this::class.simpleName, msg)
                    view?.displayStatus(msg)
                }
            }
        }

        override fun onFailure(call: Call<EidDataResponseBody>, t: Throwable) {
            // Failures such as no network or a parse error arrive here instead of onResponse, and
            // the throwable's localized message is shown directly.
            val msg = "Response Failure : ${t.localizedMessage}"
            Logger.e(this::class.simpleName, msg)
            view?.displayStatus(msg)
        }

    }

    /**
     * Only starts the request; the outcome arrives asynchronously in eidInformationCallback.
     */
    override fun requestEidInformation(resultToken: String, sessionId: String) {
        EidInformationClient.postEidInformation(resultToken, sessionId, eidInformationCallback)
    }
}
