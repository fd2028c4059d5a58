/*
 * Starts the two network steps of the identification flow asynchronously. getNewSessionData asks
 * for fresh session data. postEidInformation sends a session id and a result token to fetch the
 * identity data that was read. Each call builds its own service through
 * EidInformationService.Factory.create and passes the outcome to the caller's Retrofit callback.
 */
package com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.rest

import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.model.EidDataResponseBody
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.model.EidInformationRequestBody
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.model.SessionDataResponseBody
import retrofit2.Callback

object EidInformationClient {

    fun getNewSessionData(newSessionCallback: Callback<SessionDataResponseBody>) {
        val eidInformationService = EidInformationService.Factory.create()
        val call = eidInformationService.getNewSessionData()
        call.enqueue(newSessionCallback)
    }

    fun postEidInformation(
        resultToken: String,
        sessionId: String,
        eidInformationCallback: Callback<EidDataResponseBody>
    ) {
        val eidInformationService = EidInformationService.Factory.create()
        // The request body receives sessionId first, even though this method takes resultToken
        // first.
        val call = eidInformationService.getEidInformation(
            EidInformationRequestBody(
                sessionId,
                resultToken
            )
        )
        call.enqueue(eidInformationCallback)
    }
}
