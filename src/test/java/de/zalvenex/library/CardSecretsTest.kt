/*
 * Jobs L4 (transport-PIN change) and L5 (PIN unblock with the PUK) through the library's public API
 * against the virtual card, and the card states they rest on.
 */
package de.zalvenex.library

import de.zalvenex.library.api.ZalvenexAuthenticationLibrary
import de.zalvenex.library.api.authentication.Pin
import de.zalvenex.library.api.pinChanger.TPin
import de.zalvenex.library.api.unblock.Puk
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Each test writes a fresh card, and that card's state then carries across all the calls within
 * the test.
 */
@RunWith(RobolectricTestRunner::class)
class CardSecretsTest {

    /**
     * Five digits for the transport PIN; the PUK below has ten.
     */
    private val transportPin = TPin(intArrayOf(1, 2, 3, 4, 5))
    private val puk = Puk(intArrayOf(1, 2, 3, 4, 5, 6, 7, 8, 9, 0))

    @Test
    fun changesTheTransportPinOnce() {
        EidStandIns.card(mapOf("pinIsTransport" to "true"))
        val recorder = Recorder()
        val activity = EidStandIns.activityWithNfc()
        ZalvenexAuthenticationLibrary.pinChanger().changeFiveDigitPin(transportPin, Pin(intArrayOf(1, 1, 1, 1, 1, 1)), activity, recorder)
        recorder.await("success")
        // The card's PIN is now the new six-digit one, so the same transport PIN counts as a wrong
        // PIN and the count drops to two tries.
        ZalvenexAuthenticationLibrary.pinChanger().changeFiveDigitPin(transportPin, Pin(intArrayOf(2, 2, 2, 2, 2, 2)), activity, recorder)
        assertEquals("PIN_WRONG_TWO_PIN_TRIES_LEFT_PIN_REQUIRED", recorder.await("secretWrong"))
    }

    @Test
    fun unblocksABlockedPinWithThePuk() {
        EidStandIns.card(mapOf("blocked" to "true"))
        val recorder = Recorder()
        val activity = EidStandIns.activityWithNfc()
        // The first PUK is refused, and the card stays blocked for the next call.
        ZalvenexAuthenticationLibrary.unblocker().unblock(Puk(IntArray(10)), activity, recorder)
        recorder.await("pukWrong")
        ZalvenexAuthenticationLibrary.unblocker().unblock(puk, activity, recorder)
        recorder.await("success")
        // After the unblock the PIN is no longer blocked, so the same PUK gets notBlocked rather
        // than success.
        ZalvenexAuthenticationLibrary.unblocker().unblock(puk, activity, recorder)
        recorder.await("notBlocked")
    }
}
