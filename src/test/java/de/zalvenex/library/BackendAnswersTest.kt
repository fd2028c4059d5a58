/*
 * Backend answers and failures mapped to each termination reason: through the backend stand-in for
 * the certificate pin, an unknown token and a session of the wrong kind, and through a RestCaller
 * that fails as told for the backend's error codes.
 */
package de.zalvenex.library

import de.zalvenex.library.api.ZalvenexAuthenticationLibrary
import de.zalvenex.library.api.authentication.AuthenticationImpl
import de.zalvenex.library.api.model.RefreshAddress
import de.zalvenex.library.api.model.RestServerResponseError
import de.zalvenex.library.api.network.BackendCommunicatorImpl
import de.zalvenex.library.api.network.CertificatePinningException
import de.zalvenex.library.api.network.NetworkTimeoutException
import de.zalvenex.library.api.network.PostTask
import de.zalvenex.library.api.network.RestCaller
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class BackendAnswersTest {

    /**
     * Every get, post and postMultiple answers at once through its error callback with the one
     * failure given, so no request reaches a server.
     */
    private class FailingRestCaller(private val failure: Exception) : RestCaller {
        override fun <T> get(cls: Class<T>, path: String, answerCallback: RestCaller.AnswerCallback<T>) =
            answerCallback.onError(failure)
        override fun post(path: String, json: String, answerCallback: RestCaller.AnswerCallback<Unit>) =
            answerCallback.onError(failure)
        override fun postMultiple(tasks: List<PostTask>, postMultipleCallback: RestCaller.PostMultipleCallback) =
            postMultipleCallback.onError(failure)
    }

    private fun authenticationFailingWith(failure: Exception): AuthenticationImpl {
        val authentication = ZalvenexAuthenticationLibrary.authenticate(EidStandIns.config(EidStandIns.activityWithNfc())) as AuthenticationImpl
        (authentication.backendCommunicator as BackendCommunicatorImpl).restCaller = FailingRestCaller(failure)
        return authentication
    }

    /**
     * Starts the job and waits until the recorder has an event; single() then requires exactly
     * one, so a start that reports more than one event fails the test.
     */
    private fun startOutcome(authentication: de.zalvenex.library.api.authentication.Authentication, token: String): String {
        val recorder = Recorder()
        authentication.start(token, recorder)
        EidStandIns.await { recorder.events.isNotEmpty() }
        return recorder.events.single()
    }

    @Test
    fun startEndsWithTheReasonOfTheBackendAnswer() {
        EidStandIns.backend()
        EidStandIns.card()
        // The config gets an explicit pin in place of EidBackendServer.certHash(), and the start
        // ends in CERTIFICATE_PINNING_FAILED.
        val pinned = ZalvenexAuthenticationLibrary.authenticate(EidStandIns.config(EidStandIns.activityWithNfc(), "sha256/AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA="))
        assertEquals("terminated:CERTIFICATE_PINNING_FAILED", startOutcome(pinned, EidStandIns.mobileToken()))
        val authentication = ZalvenexAuthenticationLibrary.authenticate(EidStandIns.config(EidStandIns.activityWithNfc()))
        // The same job is started twice: an unknown token and a session opened with accessType CAN
        // each end the start with their own reason.
        assertEquals("terminated:INVALID_MOBILE_TOKEN", startOutcome(authentication, "UNKNOWN"))
        assertEquals("terminated:INVALID_PROCESS_REQUIREMENTS", startOutcome(authentication, EidStandIns.mobileToken("CAN")))

        // Outcomes take the form event:value; a timeout reports the timeout event with an empty
        // value.
        val failures = mapOf(
            RestServerResponseError(40001, "no tries") to "terminated:NEW_MOBILE_TOKEN_NEEDED",
            RestServerResponseError(9999, "old client") to "terminated:INCOMPATIBLE_CLIENT_VERSION",
            RestServerResponseError(50002, "eID server") to "terminated:GENERAL_HTTP_ERROR",
            NetworkTimeoutException(IOException("timeout")) to "timeout:",
        )
        // The token TOKEN never reaches a server, because the failing rest caller answers first.
        failures.forEach { (failure, outcome) -> assertEquals(outcome, startOutcome(authenticationFailingWith(failure), "TOKEN")) }
    }

    @Test
    fun eidCompletionEndsWithTheReasonOfTheBackendAnswer() {
        EidStandIns.backend()
        // Codes 20003 and 50003 both end in EID_AUTHENTICATE_ERROR, and the pinning exception
        // keeps its own reason here as well.
        val failures = mapOf(
            RestServerResponseError(20003, "session") to "terminated:EID_AUTHENTICATE_ERROR",
            RestServerResponseError(50003, "refresh") to "terminated:EID_AUTHENTICATE_ERROR",
            RestServerResponseError(50004, "expired") to "terminated:EID_SESSION_EXPIRED",
            RestServerResponseError(50005, "document") to "terminated:EID_INVALID",
            RestServerResponseError(30002, "not enabled") to "terminated:GENERAL_HTTP_ERROR",
            CertificatePinningException(IOException("pin")) to "terminated:CERTIFICATE_PINNING_FAILED",
        )
        failures.forEach { (failure, outcome) ->
            val authentication = authenticationFailingWith(failure)
            val recorder = Recorder()
            // The callback is set directly because start is skipped; the flow is entered at
            // onRefreshAddressDetermined, with null as the second argument.
            authentication.customerCallbacksWrapper.authenticationCallback = recorder
            authentication.onRefreshAddressDetermined(RefreshAddress("https://127.0.0.1/refresh"), null)
            // Exactly one termination event is expected for each failure.
            assertEquals(listOf(outcome), recorder.events)
        }
    }
}
