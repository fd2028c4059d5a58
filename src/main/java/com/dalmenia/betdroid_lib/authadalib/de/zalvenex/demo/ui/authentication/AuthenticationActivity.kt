/*
 * Hosts the identification flow as a series of screens swapped into one fragment container, and
 * serves as the callback target for every step fragment. Each fragment reports back through an
 * interface method here, which opens the next screen. The order is the start screen, then pin
 * selection or pin entry once certificate details arrive, then the photo, result and identity-data
 * screens. An error screen leads back to the start. Data shared between steps lives in the Session
 * object, and returning to the start usually clears it. The action bar's up button doubles as a
 * stop button. It is shown only during the middle steps and asks for confirmation before the
 * presenter stops the flow.
 */
package com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.authentication

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Paint
import android.os.Bundle
import android.view.MenuItem
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.FragmentManager
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.R
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.base.BaseActivity
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.model.AuthenticationWrapper
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.model.EidDataResponseBody
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.model.Session
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.authentication.certificate.CertificateFragment
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.authentication.certificate.CertificateFragmentContract
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.authentication.eidinformation.EidInformationFragment
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.authentication.eidinformation.EidInformationFragmentContract
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.authentication.error.ErrorFragment
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.authentication.error.ErrorFragmentContract
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.authentication.error.LibraryError
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.authentication.photo.PhotoFragment
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.authentication.photo.PhotoFragmentContract
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.authentication.pin.PinFragment
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.authentication.pin.PinFragmentContract
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.authentication.pin.pinselection.PinSelectionFragment
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.authentication.pin.pinselection.PinSelectionFragmentCallback
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.authentication.result.ResultFragment
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.authentication.result.ResultFragmentContract
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.authentication.startauthentication.StartAuthenticationFragment
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.authentication.startauthentication.StartAuthenticationFragmentContract
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.pinChanger.PinChangerFragment
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.pinChanger.changepin.PinChangeSuccessFragment
import java.util.HashMap

class AuthenticationActivity :
    BaseActivity<AuthenticationActivityContract.View, AuthenticationActivityContract.Presenter>(),
    AuthenticationActivityContract.View, StartAuthenticationFragmentContract.NavigationCallback,
    CertificateFragmentContract.CertificateFragmentCallback, PinFragmentContract.PinFragmentCallback,
    PhotoFragmentContract.PhotoFragmentCallback, ResultFragmentContract.ResultFragmentTerminate,
    EidInformationFragmentContract.EidInformationFragmentTerminable,
    ErrorFragmentContract.ErrorFragmentCallback, PinSelectionFragmentCallback,
        DisplaysError {

    override fun openPinFragmentView() {
        openPinFragment()
    }

    /**
     * Set when the flow restarts after a successful pin change. openCertificateFragment uses it
     * once to skip pin selection and go straight to pin entry.
     */
    private var isFromPinChangeSuccess = false

    /**
     * Records the flag and restarts from the start screen, which clears session data. The flag
     * survives this restart because it belongs to the activity, not to Session.
     */
    override fun openPinFragmentAfterPinChangeSuccess(isFromPinChangeSuccess: Boolean) {
        this.isFromPinChangeSuccess = isFromPinChangeSuccess
        openAuthenticationFragment()
    }

    override var presenter: AuthenticationActivityContract.Presenter = AuthenticationActivityPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_authentication)
        // An optional Config_Path extra overrides AuthenticationWrapper's config path; when the extra
        // is absent, the existing value stays.
        intent.getStringExtra("Config_Path")?.let { AuthenticationWrapper.setConfigPath(it) }
        // The up indicator shows a close icon, so enabling home-as-up in showStopButton presents
        // it as a stop control.
        this.supportActionBar?.setHomeAsUpIndicator(AppCompatResources.getDrawable(this, R.drawable.dialog_close))
        openAuthenticationFragment()
    }

    override fun restartStartAuthenticationFragment() {
        openAuthenticationFragment()
    }

    /**
     * Certificate details from the start screen move the flow on to the pin step.
     */
    override fun returnCertificateInformation(businessUseCase: String, certificateInfo: HashMap<String, String>, dataToBeRead: Array<String>) {
        openCertificateFragment(businessUseCase, certificateInfo, dataToBeRead)
    }

    override fun proceedOnCertificateAccepted() {
        // Popping with a null name and the inclusive flag removes every back stack entry.
        supportFragmentManager?.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    override fun forwardResultToken(resultToken: String) {
        // The result screen opens only when the launching intent carries a KYC_Path extra;
        // otherwise the token is not used and the current screen stays.
        intent.getStringExtra("KYC_Path")?.let {
            openResultFragment(resultToken, it)
        }
    }

    override fun showPhotoFragment() {
        openPhotoFragment()
    }

    override fun returnEidInformationResponseBody(eidDataResponseBody: EidDataResponseBody) {
        openEidInformationFragment(eidDataResponseBody)
    }

    /**
     * Both closing screens lead to a fresh start with cleared session data.
     */
    override fun terminateResultFragment() {
        openAuthenticationFragment()
    }

    override fun terminateEidInformationFragment() {
        openAuthenticationFragment()
    }

    /**
     * Returns to the start screen after popCompleteBackStack and hides the stop button. With
     * flushSessionData true, the default, sessionId and mobileToken are cleared first, so the
     * start fragment receives a cleared token. showStartFragment passes false to keep the current
     * mobileToken.
     */
    private fun openAuthenticationFragment(flushSessionData: Boolean = true) {
        popCompleteBackStack()
        showStopButton(false)
        if (flushSessionData) {
            Session.sessionId = ""
            Session.mobileToken = ""
        }

        StartAuthenticationFragment.newInstance(Session.mobileToken)
            .apply { setCallback(this@AuthenticationActivity) }
            .let {
                replaceFragment(R.id.activity_authentication_fragment_container, it, false)
            }
    }

    /**
     * Stores the certificate details in Session for later steps. It then shows pin entry when the
     * pin-change flag is set, and the pin selection screen otherwise.
     */
    private fun openCertificateFragment(
        businessUseCase: String, certificateInfo: HashMap<String, String>, dataToBeRead: Array<String>
    ) {
        showStopButton(true)
        Session.businessUseCase = businessUseCase
        Session.certificateInfo = certificateInfo
        Session.dataToBeRead = dataToBeRead

        if(isFromPinChangeSuccess) {
            openPinFragment()
            // Cleared after use, so only the first certificate result after a pin change skips pin
            // selection.
            isFromPinChangeSuccess = false
        }
        else {
            val pinSelectionFragment = PinSelectionFragment()

            replaceFragment(R.id.activity_authentication_fragment_container, pinSelectionFragment)
        }
    }

    /**
     * Builds a non-cancelable dialog that offers pin entry, a pin change, certificate details, or
     * closing the activity. Each choice except close dismisses the dialog and replaces the
     * container fragment. Close finishes the activity.
     */
    private fun showDialog(businessUseCase: String, certificateInfo: HashMap<String, String>, dataToBeRead: Array<String>) {
        var dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.zalvenex_pin_chooser_dialog)
        val noBtn = dialog.findViewById(R.id.buttonCancel) as Button
        val yesBtn = dialog.findViewById(R.id.buttonAccept) as Button
        val closeDialog = dialog.findViewById(R.id.close_dialog) as ImageView
        val aboutZalvenex = dialog.findViewById(R.id.about_zalvenex) as TextView
        aboutZalvenex.underline()

        aboutZalvenex.setOnClickListener {
            CertificateFragment.newInstance(businessUseCase, certificateInfo, dataToBeRead)
                .apply { setCallback(this@AuthenticationActivity) }
                .let {
                    replaceFragment(R.id.activity_authentication_fragment_container, it)
                    dialog.dismiss()
                }
        }

        closeDialog.setOnClickListener {
            finish()
        }

        yesBtn.setOnClickListener {
            dialog.dismiss()
            PinFragment()
                .apply { setCallback(this@AuthenticationActivity) }
                .let {
                    replaceFragment(R.id.activity_authentication_fragment_container, it)
                }
        }

        noBtn.setOnClickListener {
            dialog.dismiss()
            PinChangerFragment()
                .let {
                    replaceFragment(R.id.activity_authentication_fragment_container, it)
                }
        }
        dialog.show()
    }

    private fun openPinFragment() {
        PinFragment()
            .apply { setCallback(this@AuthenticationActivity) }
            .let {
                replaceFragment(R.id.activity_authentication_fragment_container, it)
            }
    }

    private fun openPhotoFragment() {
        PhotoFragment()
            .apply { setCallback(this@AuthenticationActivity) }
            .let {
                replaceFragment(R.id.activity_authentication_fragment_container, it)
            }
    }

    private fun openResultFragment(tcTokenResult: String, kycPath: String) {
        showStopButton(false)
        ResultFragment.newInstance(tcTokenResult, kycPath)
            .apply { setCallback(this@AuthenticationActivity) }
            .let {
                replaceFragment(R.id.activity_authentication_fragment_container, it)
            }
    }

    private fun openEidInformationFragment(eidDataResponseBody: EidDataResponseBody) {
        EidInformationFragment.newInstance(eidDataResponseBody)
            .apply { setCallback(this@AuthenticationActivity) }
            .let {
                replaceFragment(R.id.activity_authentication_fragment_container, it)
            }
    }

    /**
     * Only an error whose button uses the close caption clears session data on the way back to the
     * start screen. Any other button keeps sessionId and mobileToken, so the start screen receives
     * the existing mobile token.
     */
    override fun returnOnErrorShown(libraryError: LibraryError) {
        (libraryError.buttonStringRes == R.string.btn_caption_close)
            .let { openAuthenticationFragment(flushSessionData = it) }
    }

    /**
     * Passes an error to the [ErrorFragment], which displays the error message.
     */
    override fun displayError(libraryError: LibraryError) {
        // The error screen replaces whatever screen is current, and its button leads back through
        // returnOnErrorShown.
        ErrorFragment.newInstance(libraryError)
            .apply { setCallback(this@AuthenticationActivity) }
            .let {
                replaceFragment(R.id.activity_authentication_fragment_container, it)
            }
    }

    /**
     * Only the home item is handled: it asks for confirmation, and a positive answer calls
     * presenter.stopAndGoToStart. The superclass result is returned for every item, including
     * home.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            android.R.id.home -> {
                AlertDialog.Builder(this)
                    .setMessage(getString(R.string.dialog_stop_confirmation))
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setPositiveButton(android.R.string.yes, object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface, which: Int) {
                            presenter.stopAndGoToStart()
                        }
                    })
                    .setNegativeButton(android.R.string.no, null)
                    .show()
            }
        }
        return super.onOptionsItemSelected(menuItem)
    }

    /**
     * The stop button is hidden on the start and result screens and shown from the certificate
     * step onward.
     */
    private fun showStopButton(show: Boolean) {
        supportActionBar?.setDisplayHomeAsUpEnabled(show)
    }

    /**
     * Returns to the start screen but keeps session data, unlike the other restarts.
     */
    override fun showStartFragment() {
        openAuthenticationFragment(false)
    }

    /**
     * OR-ing the flag adds underlining while keeping the view's other paint flags.
     */
    fun TextView.underline() {
        paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    override fun onBackPressed() {
        // Back is ignored while the pin change success screen is in the container, so pressing
        // back cannot leave it. Every other screen keeps the default back behavior.
        if (supportFragmentManager.findFragmentById(R.id.activity_authentication_fragment_container) !is PinChangeSuccessFragment)
        {
            super.onBackPressed()
        }
    }
}
