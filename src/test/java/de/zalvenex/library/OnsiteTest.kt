/*
 * Job L6 (onsite identification with the CAN) through OnsiteImpl against the backend and card
 * stand-ins, with the document checks it rests on.
 */
package de.zalvenex.library

import de.zalvenex.library.api.Can
import de.zalvenex.library.api.IdImage
import de.zalvenex.library.api.onsite.IdDocument
import de.zalvenex.library.api.onsite.OnsiteImpl
import de.zalvenex.library.api.onsite.WrongDocumentIdentifierException
import de.zalvenex.library.api.onsite.WrongFieldIdentifierException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Drives one OnsiteImpl session through start, a wrong and then an accepted CAN, and document
 * upload, waiting on an OnsiteRecorder entry after each step. Rejected document and field
 * identifiers are expected as exceptions thrown by uploadDocuments itself, not as callbacks.
 */
@RunWith(RobolectricTestRunner::class)
class OnsiteTest {

    @Test
    fun identifiesWithTheCanAndDocuments() {
        EidStandIns.backend()
        EidStandIns.card()
        val recorder = OnsiteRecorder()
        val onsite = OnsiteImpl(EidStandIns.config(EidStandIns.activityWithNfc()))
        onsite.start(EidStandIns.mobileToken("CAN"), recorder)
        assertTrue(recorder.await("started").endsWith("[front, back]"))
        onsite.canAuthentication(Can(intArrayOf(1, 1, 1, 1, 1, 1)), recorder)
        // After canWrong, the same session takes a second CAN without a new start.
        recorder.await("canWrong")
        onsite.canAuthentication(Can(intArrayOf(6, 5, 4, 3, 2, 1)), recorder)
        // The authentication result token arrives as null, which is recorded as the text "null".
        assertEquals("null", recorder.await("success"))
        val images = listOf(IdImage("front", byteArrayOf(1)), IdImage("back", byteArrayOf(2)))
        assertThrows(WrongDocumentIdentifierException::class.java) {
            onsite.uploadDocuments(IdDocument("XX_D_2000", emptyMap()), images, recorder)
        }
        assertThrows(WrongFieldIdentifierException::class.java) {
            onsite.uploadDocuments(IdDocument(null, mapOf("eyeColour" to "blue")), images, recorder)
        }
        onsite.uploadDocuments(IdDocument(null, mapOf("documentNumber" to "T22000129")), images, recorder)
        // This needs a new "success" entry, because the await above removed the one from the CAN
        // step.
        assertTrue(recorder.await("success").isNotEmpty())
        onsite.stop()
    }
}
