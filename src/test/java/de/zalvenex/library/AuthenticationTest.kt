/*
 * Jobs L1-L3 through the library's public API against the backend and card stand-ins, and the rules
 * they rest on: wrong PINs count down, the CAN at one try left, secret formats, identifier and
 * defect-field checks, calls out of order.
 */
package de.zalvenex.library

import android.nfc.NfcAdapter
import de.zalvenex.library.api.Can
import de.zalvenex.library.api.IdImage
import de.zalvenex.library.api.WrongAdditionalDataProvidedException
import de.zalvenex.library.api.WrongSecretFormatException
import de.zalvenex.library.api.ZalvenexAuthenticationLibrary
import de.zalvenex.library.api.authentication.Authentication
import de.zalvenex.library.api.authentication.DocumentUploadNotYetEnabledException
import de.zalvenex.library.api.authentication.Pin
import de.zalvenex.library.api.authentication.PinAuthenticationNotSucceededException
import de.zalvenex.library.api.authentication.StartNotSucceededException
import de.zalvenex.library.api.onsite.WrongImageIdentifierException
import de.zalvenex.library.api.pinChanger.TPin
import de.zalvenex.library.api.unblock.Puk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AuthenticationTest {

    /**
     * Six digits, as a Pin needs; a five-digit Pin throws in the format test.
     */
    private val pin = Pin(intArrayOf(1, 2, 3, 4, 5, 6))
    private val can = Can(intArrayOf(6, 5, 4, 3, 2, 1))

    private fun started(backend: Map<String, String>, card: Map<String, String> = emptyMap(), recorder: Recorder): Authentication {
        EidStandIns.backend(backend)
        EidStandIns.card(card)
        val authentication = ZalvenexAuthenticationLibrary.authenticate(EidStandIns.config(EidStandIns.activityWithNfc()))
        authentication.start(EidStandIns.mobileToken(), recorder)
        recorder.await("certificate")
        return authentication
    }

    @Test
    fun authenticatesWithPinAndTheCanAtOneTryLeft() {
        val recorder = Recorder()
        // One PIN try is left on the card, so the first PIN attempt stops to ask for the CAN.
        val authentication = started(mapOf("document.enabled" to "false"), mapOf("pinTriesLeft" to "1"), recorder)
        authentication.pinAuthentication(pin, recorder)
        assertEquals("ONE_PIN_TRY_LEFT_CAN_PIN_REQUIRED", recorder.await("checkFailed"))
        // setCan alone resumes the job: no new pinAuthentication call comes before success.
        authentication.setCan(can)
        assertTrue(recorder.await("success").isNotEmpty())
        // stop ends the job here; the other tests leave theirs running.
        authentication.stop()
    }

    @Test
    fun uploadsDocumentsAfterImagesRequired() {
        val recorder = Recorder()
        val authentication = started(emptyMap(), recorder = recorder)
        val front = IdImage("front", byteArrayOf(1, 2, 3))
        // Before imagesRequired, uploadDocuments is refused at once with a throw rather than
        // through a callback.
        assertThrows(DocumentUploadNotYetEnabledException::class.java) { authentication.uploadDocuments(listOf(front), recorder) }
        authentication.pinAuthentication(pin, recorder)
        recorder.await("imagesRequired")
        // The selfie identifier is rejected here, while front and back are accepted below.
        assertThrows(WrongImageIdentifierException::class.java) {
            authentication.uploadDocuments(listOf(IdImage("selfie", byteArrayOf(4))), recorder)
        }
        authentication.uploadDocuments(listOf(front, IdImage("back", byteArrayOf(4, 5))), recorder)
        // One progress event per image: 50 after the first of two, 100 after the second.
        assertEquals("50", recorder.await("uploadProgress"))
        assertEquals("100", recorder.await("uploadProgress"))
        assertTrue(recorder.await("success").isNotEmpty())
    }

    @Test
    fun uploadsAdditionalDataAfterAdditionalDataRequired() {
        val recorder = Recorder()
        val authentication = started(mapOf("document.enabled" to "false"), mapOf("signerNumber" to "100"), recorder)
        // uploadAdditionalData throws while the PIN check has not yet succeeded.
        assertThrows(PinAuthenticationNotSucceededException::class.java) { authentication.uploadAdditionalData("GABLER", null, recorder) }
        authentication.pinAuthentication(pin, recorder)
        // With signer number 100 on the card, the job asks for the birth name only.
        assertEquals("BIRTH_NAME", recorder.await("dataRequired"))
        // Sending a nationality that was not asked for is rejected, and the job keeps waiting for
        // a correct call.
        assertThrows(WrongAdditionalDataProvidedException::class.java) { authentication.uploadAdditionalData("GABLER", "D", recorder) }
        authentication.uploadAdditionalData("GABLER", null, recorder)
        assertTrue(recorder.await("success").isNotEmpty())
    }

    @Test
    fun wrongPinsCountDownUntilTheCanIsNeeded() {
        val recorder = Recorder()
        val authentication = started(mapOf("document.enabled" to "false"), recorder = recorder)
        val wrongPin = Pin(intArrayOf(0, 0, 0, 0, 0, 0))
        authentication.pinAuthentication(wrongPin, recorder)
        // Each wrong PIN counts down: first two tries left, then one try left with the CAN now
        // needed.
        assertEquals("PIN_WRONG_TWO_PIN_TRIES_LEFT_PIN_REQUIRED", recorder.await("secretWrong"))
        authentication.pinAuthentication(wrongPin, recorder)
        assertEquals("PIN_WRONG_ONE_PIN_TRY_LEFT_CAN_PIN_REQUIRED", recorder.await("secretWrong"))
        authentication.setCan(Can(intArrayOf(1, 1, 1, 1, 1, 1)))
        // A wrong CAN together with the right PIN fails on the CAN and asks for both again.
        authentication.pinAuthentication(pin, recorder)
        assertEquals("CAN_WRONG_CAN_PIN_REQUIRED", recorder.await("secretWrong"))
        // The right CAN completes the job with the last PIN given, which was the correct one.
        authentication.setCan(can)
        assertTrue(recorder.await("success").isNotEmpty())
    }

    @Test
    fun cardStatesAndSwitchedOffNfcEndTheAuthentication() {
        // Each card state ends the job after the PIN step, each with its own reason.
        for ((card, reason) in listOf("blocked" to "CARD_BLOCKED", "deactivated" to "CARD_DEACTIVATED")) {
            val recorder = Recorder()
            started(emptyMap(), mapOf(card to "true"), recorder).pinAuthentication(pin, recorder)
            assertEquals(reason, recorder.await("terminated"))
        }
        val activity = EidStandIns.activityWithNfc()
        // With NFC switched off, the job ends during start, before any certificate event.
        shadowOf(NfcAdapter.getDefaultAdapter(activity)).setEnabled(false)
        val recorder = Recorder()
        ZalvenexAuthenticationLibrary.authenticate(EidStandIns.config(activity)).start(EidStandIns.mobileToken(), recorder)
        assertEquals("NFC_NOT_ACTIVE", recorder.await("terminated"))
    }

    @Test
    fun documentsWithoutTriesLeftNeedANewMobileToken() {
        val recorder = Recorder()
        val authentication = started(mapOf("document.tries" to "0"), recorder = recorder)
        authentication.pinAuthentication(pin, recorder)
        recorder.await("imagesRequired")
        authentication.uploadDocuments(listOf(IdImage("front", byteArrayOf(1))), recorder)
        // The upload ends the job instead of reporting progress, asking for a new mobile token.
        assertEquals("NEW_MOBILE_TOKEN_NEEDED", recorder.await("terminated"))
    }

    @Test
    fun pinAuthenticationBeforeTheStartSucceededIsRejected() {
        // The backend runs, but start is never called, so both calls below throw
        // StartNotSucceededException; uploadAdditionalData fails here before its own PIN check.
        EidStandIns.backend()
        val authentication = ZalvenexAuthenticationLibrary.authenticate(EidStandIns.config(EidStandIns.activityWithNfc()))
        assertThrows(StartNotSucceededException::class.java) { authentication.pinAuthentication(pin, Recorder()) }
        assertThrows(StartNotSucceededException::class.java) { authentication.uploadAdditionalData(null, null, Recorder()) }
    }

    @Test
    fun secretsMustHaveTheirNumberOfDigits() {
        // Required digit counts: Pin six, TPin five, Puk ten; a Can with a digit of 10 is rejected
        // too.
        assertThrows(WrongSecretFormatException::class.java) { Pin(intArrayOf(1, 2, 3, 4, 5)) }
        assertThrows(WrongSecretFormatException::class.java) { TPin(intArrayOf(1, 2, 3, 4, 5, 6)) }
        assertThrows(WrongSecretFormatException::class.java) { Puk(IntArray(9)) }
        assertThrows(WrongSecretFormatException::class.java) { Can(intArrayOf(1, 2, 3, 4, 5, 10)) }
    }
}
