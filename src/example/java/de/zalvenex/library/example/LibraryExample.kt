/*
 * Example of the two library jobs the demo app has no screen for, run against the stand-ins
 * (`mvn -B test -Dtest=LibraryExample`): L3, the additional data of a card with a defective birth
 * name, and L6, the onsite identification with the CAN and document data. It prints what the
 * library reports.
 */
package de.zalvenex.library.example

import de.zalvenex.library.EidStandIns
import de.zalvenex.library.OnsiteRecorder
import de.zalvenex.library.Recorder
import de.zalvenex.library.api.Can
import de.zalvenex.library.api.IdImage
import de.zalvenex.library.api.ZalvenexAuthenticationLibrary
import de.zalvenex.library.api.authentication.Pin
import de.zalvenex.library.api.onsite.IdDocument
import de.zalvenex.library.api.onsite.OnsiteImpl
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LibraryExample {

    @Test
    fun uploadAdditionalData() {
        EidStandIns.backend(mapOf("document.enabled" to "false"))
        EidStandIns.card(mapOf("signerNumber" to "100"))
        val authentication = ZalvenexAuthenticationLibrary.authenticate(EidStandIns.config(EidStandIns.activityWithNfc()))
        val callbacks = Recorder()

        authentication.start(EidStandIns.mobileToken(), callbacks)
        println("L3 certificate (use case, fields, data): " + callbacks.await("certificate"))
        authentication.pinAuthentication(Pin(intArrayOf(1, 2, 3, 4, 5, 6)), callbacks)
        println("L3 additional data required: " + callbacks.await("dataRequired"))
        authentication.uploadAdditionalData("GABLER", null, callbacks)
        println("L3 result token: " + callbacks.await("success"))
    }

    @Test
    fun identifyOnsite() {
        EidStandIns.backend()
        EidStandIns.card()
        val onsite = OnsiteImpl(EidStandIns.config(EidStandIns.activityWithNfc()))
        val callbacks = OnsiteRecorder()

        onsite.start(EidStandIns.mobileToken("CAN"), callbacks)
        println("L6 allowed documents, fields, images: " + callbacks.await("started"))
        onsite.canAuthentication(Can(intArrayOf(6, 5, 4, 3, 2, 1)), callbacks)
        println("L6 card read, result token (null: documents still open): " + callbacks.await("success"))
        val document = IdDocument("ID_D_2010", mapOf("documentNumber" to "T22000129", "issuingAuthority" to "Koeln"))
        onsite.uploadDocuments(document, listOf(IdImage("front", byteArrayOf(1)), IdImage("back", byteArrayOf(2))), callbacks)
        println("L6 result token: " + callbacks.await("success"))
        onsite.stop()
    }
}
