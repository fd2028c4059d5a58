/*
 * Drives AuthenticationActivity directly through Robolectric. start readies EidBackendServer and a
 * card, builds the activity and settles; each test then clicks or calls into it and reads the
 * views. EidAppRun puts the main looper in paused mode, so posted work runs only when a test idles
 * the looper, which is why each action is followed by idle() or settle(). texts flattens a view
 * tree into its shown text for the assertions.
 */
package com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo

import android.app.AlertDialog
import android.content.ClipboardManager
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.model.Data
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.model.Eid
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.model.EidDataResponseBody
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.model.PlaceOfBirth
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.model.PlaceOfResidence
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.model.RestrictedId
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.model.StructuredPlace
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.authentication.AuthenticationActivity
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.authentication.startauthentication.StartAuthenticationFragment
import eidbackend.EidBackendServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** What the screens rest on where the start command's steps can't reach: stop, result, CAN. */
class EidAppScreensTest : EidAppRun() {

    /**
     * Idles the paused main looper 50 ms at a time, with 25 ms sleeps in between, so replies on
     * other threads can arrive and be handled; settle(1000) makes at most 40 rounds.
     */
    private fun settle(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(25)
        }
    }

    /** The launcher activity with the stand-ins, once the session's certificate arrived. */
    private fun start(card: String = ""): AuthenticationActivity {
        startStandIns(card)
        // Config_Path points the activity at EidBackendServer; d7 expects the KYC_Path value back
        // unchanged, braces included.
        val intent = Intent(RuntimeEnvironment.getApplication(), AuthenticationActivity::class.java)
            .putExtra("Config_Path", EidBackendServer.backendUrl()).putExtra("KYC_Path", "https://kyc.example/{RESULTTOKEN}")
        // setup() runs create, start and resume; settle(1000) then gives the session a second to
        // arrive.
        return Robolectric.buildActivity(AuthenticationActivity::class.java, intent).setup().get().also { settle(1000) }
    }

    /**
     * Works depth first, joining child texts with spaces. Buttons and EditTexts are TextViews too,
     * and any other view adds an empty string.
     */
    private fun texts(v: View): String = when (v) {
        is TextView -> v.text.toString()
        is ViewGroup -> (0 until v.childCount).joinToString(" ") { texts(v.getChildAt(it)) }
        else -> ""
    }

    @Test
    fun d9_stopAsksAndGoesBackToTheStartScreen() {
        val activity = start()
        // The Up item opens the stop question, an androidx AlertDialog, as the cast requires.
        activity.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertTrue(texts(dialog.window!!.decorView).contains("Do you want to stop the identification?"))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Without this idle, the switch back to the start fragment would not have run yet.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.activity_authentication_fragment_container) is StartAuthenticationFragment)
    }

    @Test
    fun d7_resultScreenShowsTheTokenAndHandsItToTheCaller() {
        val activity = start()
        activity.forwardResultToken("RESULT-1")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(texts(activity.window.decorView).contains("RESULT-1"))
        // The result screen is shown while the activity stays open, with code 1074 and both extras
        // already set as its result.
        assertFalse(activity.isFinishing)
        assertEquals(1074, shadowOf(activity).resultCode)
        assertEquals("RESULT-1", shadowOf(activity).resultIntent.getStringExtra("result_token"))
        assertEquals("https://kyc.example/{RESULTTOKEN}", shadowOf(activity).resultIntent.getStringExtra("kyc_url"))
        // The copy icon puts the token into the first item of the primary clip.
        activity.findViewById<View>(R.id.fragment_result_imageview_copy).performClick()
        val clipboard = activity.getSystemService(ClipboardManager::class.java)
        assertEquals("RESULT-1", clipboard.primaryClip?.getItemAt(0)?.text?.toString())
    }

    @Test
    fun d5_cardWithOneTryLeftAsksForTheCanFirst() {
        val activity = start("pinTriesLeft=1")
        activity.findViewById<View>(R.id.buttonAccept).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<EditText>(R.id.fragment_pin_edit_text_pin).run {
            setText("123456")
            onEditorAction(EditorInfo.IME_ACTION_DONE)
        }
        // With one PIN try left, entering the PIN brings up the CAN dialog; settle(500) gives it
        // time to appear.
        settle(500)
        // Here the dialog is a platform android.app.AlertDialog, unlike the androidx one in d9.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val dialogTexts = texts(dialog.window!!.decorView)
        assertTrue(dialogTexts, dialogTexts.contains("This card has only one PIN try left."))
        // Returns the first EditText found depth first, or null when the tree has none.
        fun editText(v: View): EditText? = v as? EditText ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { editText(g.getChildAt(it)) } }
        editText(dialog.window!!.decorView)!!.setText("654321")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle(1000)
        assertTrue(texts(activity.window.decorView).contains("Take a picture of the front of your ID card."))
    }

    @Test
    fun eidInformationSurvivesAParcel() {
        val place = StructuredPlace("HEIDESTRASSE 17", "KOELN", "", "D", "51147")
        val body = EidDataResponseBody(Eid(Data("", "GABLER", "1964-08-12", "2031-10-31", "ID", "MUSTERMANN", "ERIKA",
            "2026-01-01T00:00:00Z", PlaceOfBirth("BERLIN"), PlaceOfResidence(place), RestrictedId("1F3A", "7C1E"))))
        val parcel = Parcel.obtain()
        body.writeToParcel(parcel, 0)
        // Rewinds so createFromParcel reads from the start rather than from where writing ended.
        parcel.setDataPosition(0)
        // Passes only if equals finds every written field read back.
        assertEquals(body, EidDataResponseBody.CREATOR.createFromParcel(parcel))
    }
}
