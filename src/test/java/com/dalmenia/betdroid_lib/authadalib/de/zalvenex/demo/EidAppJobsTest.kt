/*
 * Drives the eID app end to end through run. Each test gives a step string, optional card settings
 * and whether the demo e-service is reachable, and gets back the printed screen after each step.
 * Index k of the result is the screen after the k-th step and index 0 is the start screen, so an
 * assertion's index counts the steps before it. assertShows only checks that each given text
 * occurs in that block, so a screen may show more than is listed.
 */
package com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo

import org.junit.Assert.assertTrue
import org.junit.Test

/** The eID app's jobs D1-D13, each from the launcher as a user would go. */
class EidAppJobsTest : EidAppRun() {

    /**
     * Stops at the first missing text; the failure message names it and prints the whole block.
     */
    private fun assertShows(screen: String, vararg texts: String) {
        texts.forEach { assertTrue("'$it' not in: $screen", screen.contains(it)) }
    }

    @Test
    fun d1_startFetchesASessionAndStartsWithItsToken() {
        val s = run("")
        assertShows(s[0], "Use my PIN", "Change transport PIN first")
    }

    @Test
    fun d1_typedTokenStarts_nfcOffAsksForSettings() {
        val token = newMobileToken()
        // With the e-service unreachable, the start screen reports a network error (s[0]). The
        // token comes from EidBackendServer, and Start, step 2, reaches the PIN choice.
        val s = run("type:fragment_authentication_edit_text_mobile_token=$token;click:Start", eservice = false)
        assertShows(s[0], "toast: Network error")
        assertShows(s[2], "Use my PIN")
        // With this property set, the start run shows the NFC dialog; the finally block clears it
        // so later runs are not affected.
        System.setProperty("eid.nfc", "off")
        try {
            assertShows(run("")[0], "dialog: [NFC required", "Open NFC settings")
        } finally {
            System.clearProperty("eid.nfc")
        }
    }

    @Test
    fun d2_qrTokenGoesBackToTheStartScreen() {
        val token = newMobileToken()
        System.setProperty("qr.picture", qrPicture(token))
        // The steps are scan (1), wait (2) and Start (3).
        val s = run("click:Scan QR token;wait:1500;click:Start", eservice = false)
        // The token reaches the start field only through the QR picture that zxing decodes.
        assertShows(s[2], "AuthenticationActivity", "[$token]")
        assertShows(s[3], "Use my PIN")
    }

    @Test
    fun d3_d4_certificateAndPinChoice() {
        // The steps are Use my PIN, the certificate link, Next, back and transport PIN. Next
        // returns to PIN entry (s[3]), and s[4] goes unchecked.
        val s = run("click:Use my PIN;click:Who asks for my data?;click:Next;back;click:Change transport PIN first")
        assertShows(s[1], "Enter your 6-digit PIN.")
        assertShows(s[2], "Identification for opening a player account", "subjectName : Demo e-service", "• GivenNames")
        assertShows(s[3], "Enter your 6-digit PIN.")
        assertShows(s[5], "Set my own PIN")
    }

    @Test
    fun d5_pinOfWrongLengthAndWrongPinThenTheRightOne() {
        // Five digits are refused (s[3]), 000000 costs a try (s[5]), and 123456, the default
        // card's PIN in these tests, reaches the photos (s[7]).
        val s = run("click:Use my PIN;type:fragment_pin_edit_text_pin=12345;ime:fragment_pin_edit_text_pin;" +
            "type:fragment_pin_edit_text_pin=000000;ime:fragment_pin_edit_text_pin;" +
            "type:fragment_pin_edit_text_pin=123456;ime:fragment_pin_edit_text_pin")
        assertShows(s[3], "PIN must consist of 6 digits")
        assertShows(s[5], "Wrong PIN. You have two tries left.")
        assertShows(s[7], "Take a picture of the front of your ID card.")
    }

    @Test
    fun d5_blockedCardEndsOnTheErrorScreen() {
        // 'blocked=true' is appended to the default card settings; the error screen is the block
        // after the wait, step 4.
        val s = run("click:Use my PIN;type:fragment_pin_edit_text_pin=123456;ime:fragment_pin_edit_text_pin;wait:500;click:Close",
            card = "blocked=true")
        assertShows(s[4], "PIN authentication", "Card blocked")
        // Back at the start, which fetches a new session and may already have started it.
        assertTrue(s[5], s[5].contains("Scan QR token") || s[5].contains("Use my PIN"))
    }

    @Test
    fun d6_d7_photosResultAndEidInformation() {
        // The first picture asks for the back (step 4), and the second plus a wait reach the
        // result (step 6). The eID data shows at step 8, and Finish plus a wait return to the
        // start at step 10.
        val s = run("click:Use my PIN;type:fragment_pin_edit_text_pin=123456;ime:fragment_pin_edit_text_pin;" +
            "click:Take picture;click:Take picture;wait:1000;click:Show eID information;wait:500;click:Finish;wait:1000")
        assertShows(s[4], "Take a picture of the back of your ID card.")
        assertShows(s[6], "Result token", "Show eID information")
        assertShows(s[8], "familyNames=MUSTERMANN", "givenNames=ERIKA", "city=KOELN")
        assertShows(s[10], "Use my PIN")
    }

    @Test
    fun d8_unknownTokenShowsTheErrorAndGoesBackToStart() {
        // The backend has no session for this token, so Start brings the error dialog (s[3]) and
        // Close returns to the start screen (s[4]).
        val s = run("type:fragment_authentication_edit_text_mobile_token=NOSUCHTOKEN1;click:Start;wait:500;click:Close", eservice = false)
        assertShows(s[3], "Start of the authentication", "Invalid mobile token")
        assertShows(s[4], "Scan QR token", "Version")
    }

    @Test
    fun d10_pinChangeInTheFlowThenPinEntry() {
        // On a card still using the transport PIN, the new PIN 111111 is set at step 8. The wait
        // brings PIN entry at step 10, and 111111 reaches the photos at step 12.
        val s = run("click:Change transport PIN first;click:Set my own PIN;" +
            "type:fragment_pin_changer_et_transport_pin=12345;click:enter_transport_pin_btn;" +
            "type:fragment_pin_changer_et_new_pin=111111;click:enter_six_digit_pin_btn;" +
            "type:fragment_pin_changer_et_new_pin_2nd=111111;ime:fragment_pin_changer_et_new_pin_2nd;" +
            "click:Continue;wait:1000;type:fragment_pin_edit_text_pin=111111;ime:fragment_pin_edit_text_pin",
            card = "pinIsTransport=true")
        assertShows(s[8], "Your new PIN is set.")
        assertShows(s[10], "Enter your 6-digit PIN.")
        assertShows(s[12], "Take a picture of the front of your ID card.")
    }

    @Test
    fun d10_licenceLinkOnTheTransportPinScreenShowsTheCertificate() {
        val s = run("click:Change transport PIN first;click:Set my own PIN;click:Who asks for my data?")
        assertShows(s[2], "The transport PIN has 5 digits.")
        assertShows(s[3], "Identification for opening a player account", "subjectName : Demo e-service")
    }

    @Test
    fun d11_pinChangerActivity() {
        // A 4-digit transport PIN is refused and PinChangerActivity stays (s[3]); 12345 is then
        // taken, and the new PIN is set at step 9.
        val s = run("click:Change transport PIN;type:fragment_pin_changer_et_transport_pin=1234;click:enter_transport_pin_btn;" +
            "type:fragment_pin_changer_et_transport_pin=12345;click:enter_transport_pin_btn;" +
            "type:fragment_pin_changer_et_new_pin=222222;click:enter_six_digit_pin_btn;" +
            "type:fragment_pin_changer_et_new_pin_2nd=222222;ime:fragment_pin_changer_et_new_pin_2nd",
            card = "pinIsTransport=true", eservice = false)
        assertShows(s[3], "PinChangerActivity", "The transport PIN has 5 digits.")
        assertShows(s[9], "PinChangerActivity", "Your new PIN is set.")
    }

    @Test
    fun d12_unblockerWithWrongAndRightPuk() {
        // On a blocked card, 1111111111 is refused (s[3]) and 1234567890 unblocks the PIN (s[5]).
        val s = run("click:Unblock PIN with PUK;type:fragment_unblocker_edit_text_puk=1111111111;ime:fragment_unblocker_edit_text_puk;" +
            "type:fragment_unblocker_edit_text_puk=1234567890;ime:fragment_unblocker_edit_text_puk",
            card = "blocked=true", eservice = false)
        assertShows(s[3], "UnblockerActivity", "Wrong PUK.")
        assertShows(s[5], "The PIN is unblocked.")
    }

    @Test
    fun d12_pukForACardThatIsNotBlocked() {
        // The default card isn't blocked, so even the PUK that unblocks the card in the test above
        // only gets this notice.
        val s = run("click:Unblock PIN with PUK;type:fragment_unblocker_edit_text_puk=1234567890;ime:fragment_unblocker_edit_text_puk", eservice = false)
        assertShows(s[3], "The PIN of this card is not blocked.")
    }

    @Test
    fun d13_versionButton() {
        assertShows(run("click:Version", eservice = false)[1], "toast: 4.4.0")
    }
}
