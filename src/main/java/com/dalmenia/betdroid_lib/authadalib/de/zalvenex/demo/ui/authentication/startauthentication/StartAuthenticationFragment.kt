/*
 * Screen that gets a mobile token and passes it to the presenter to start an authentication, then
 * sends the results out through a navigation callback. When the view is created, it fills the
 * token field from the arguments, sets up the library and requests session data right away. The
 * presenter replies through displayMobileSessionToken, which starts authentication once a
 * non-blank token arrives, or through displayStatus and onErrorFromLib. Buttons let the user scan
 * a token by QR, request session data again, start with a typed token, or open the PIN change and
 * unblock screens. setCallback must run before any path that reaches navigationCallback, because
 * that field is lateinit.
 */
package com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.authentication.startauthentication

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.Toast
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.R
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.base.BaseFragment
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.model.ZalvenexCCBResponse
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.model.AuthenticationWrapper
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.model.Session
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.authentication.error.LibraryError
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.authentication.qr.QrActivity
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.pinChanger.PinChangerActivity
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.shared.DialogBuilder
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.shared.NfcBroadcastReceiver
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.unblocker.UnblockerActivity
import com.dalmenia.common_lib.Logger
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller
import java.util.HashMap

class StartAuthenticationFragment : BaseFragment<StartAuthenticationFragmentContract.View, StartAuthenticationFragmentContract.Presenter>(), StartAuthenticationFragmentContract.View {

    companion object {
        private const val ARG_MOBILE_TOKEN = "mobile_token"
        private const val TAG = "StartAuthFragment"

        /**
         * The token defaults to empty, and onViewCreated puts the stored string, even an empty
         * one, into the token field.
         */
        fun newInstance(mobileTokenString: String = "") = StartAuthenticationFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_MOBILE_TOKEN, mobileTokenString)
            }
        }
    }

    override var presenter: StartAuthenticationFragmentContract.Presenter = StartAuthenticationFragmentPresenter()

    /**
     * Reading this before setCallback throws UninitializedPropertyAccessException, for example
     * when NFC turns on or the library reports an error.
     */
    private lateinit var navigationCallback: StartAuthenticationFragmentContract.NavigationCallback
    private var nfcBroadcastReceiver: NfcBroadcastReceiver? = null
    private var mobileToken: String? = null
    private var referenceId: String? = null
    private var sessionToken: String? = null
    /**
     * Kept so that each NFC state change can dismiss the previous dialog before showing a new one,
     * so at most one is on screen.
     */
    private var nfcStateAlertDialog: AlertDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_start_authentication, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The argument token is only shown in the field; the automatic start below goes through
        // the presenter's session request, not this value.
        arguments?.getString(ARG_MOBILE_TOKEN)?.let {
            this.requireView().findViewById<PasteAwareEditText>(R.id.fragment_authentication_edit_text_mobile_token).setText(it)
        }

        // Library setup runs before the listeners are wired and before the session request below.
        presenter.setupLib(requireActivity())
        initListeners()

        // Requests session data at once, so the flow starts without a button press; the reply
        // comes back through displayMobileSessionToken or displayStatus.
        startAuthenticationWithMobileToken()
    }

    fun startAuthenticationWithMobileToken(){
        // Runs before the request so that a network call on Android 4.4 can use an updated
        // security provider.
        ensureTls12AvailabilityIfKitkatRunning()
        // The spinner stays visible until displayStatus, displayMobileSessionToken or
        // onActivityResult hides it.
        requireView().findViewById<ProgressBar>(R.id.fragment_authentication_progress_bar).visibility = View.VISIBLE
        presenter.requestSessionData()
    }

    override fun onStart() {
        super.onStart()
        // A new receiver is built on every start. NFC off shows a dialog; NFC on dismisses it and,
        // if authentication is not yet initialized, asks the callback to restart this fragment.
        nfcBroadcastReceiver = NfcBroadcastReceiver(this, object : NfcBroadcastReceiver.NfcStateListener {
            override fun onStateIsOn() {
                nfcStateAlertDialog?.dismiss()

                if (!AuthenticationWrapper.isAuthenticationInitialized) {
                    navigationCallback.restartStartAuthenticationFragment()
                }
            }

            override fun onStateIsOff() {
                nfcStateAlertDialog?.dismiss()
                // The old dialog is dismissed first, so repeated off events do not stack dialogs.
                nfcStateAlertDialog = DialogBuilder.NfcState.buildDialog(requireActivity())
                nfcStateAlertDialog?.show()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Hides the spinner for every result, whatever the request code.
        requireView().findViewById<ProgressBar>(R.id.fragment_authentication_progress_bar).visibility = View.INVISIBLE

        // Must match the request code passed to startActivityForResult for QrActivity in
        // initListeners.
        if (requestCode == 1234) {
            if (resultCode == Activity.RESULT_OK) {
                val extras = data?.extras
                // Only a successful result with a "qr-mobile-token" extra changes anything; the
                // token goes into the field, and the start button then uses it.
                extras?.getString("qr-mobile-token")?.let { mobileToken ->
                    Session.sessionId = "" //reset the session
                    this.requireView().findViewById<PasteAwareEditText>(R.id.fragment_authentication_edit_text_mobile_token).setText(mobileToken)
                }
            }
        }
    }


    /**
     * Also ends a pending request, because it hides the spinner before the short toast.
     */
    override fun displayStatus(msg: String) {
        requireView().findViewById<ProgressBar>(R.id.fragment_authentication_progress_bar).visibility = View.INVISIBLE
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    override fun displayMobileSessionToken(mobileTokenString: String) {
        requireView().findViewById<ProgressBar>(R.id.fragment_authentication_progress_bar).visibility = View.INVISIBLE
        this.requireView().findViewById<PasteAwareEditText>(R.id.fragment_authentication_edit_text_mobile_token).setText(mobileTokenString)

        // An empty or whitespace-only token falls through to a prompt asking for a token.
        if (mobileTokenString.isNotBlank()) {
            this.requireView().findViewById<ProgressBar>(R.id.fragment_authentication_progress_bar).visibility = View.VISIBLE
            // The token shown is the token started.
            presenter.setMobileTokenInSession(mobileTokenString)
            presenter.startAuthentication(mobileTokenString)
        }
        else {
            displayStatus(getString(R.string.fragment_authentication_request_mobile_token_description))
        }
    }

    override fun showCertificateInformation(businessUseCase: String, certificateInfo: HashMap<String, String>, dataToBeRead: Array<String>) {
        navigationCallback.returnCertificateInformation(businessUseCase, certificateInfo, dataToBeRead)
    }

    override fun onErrorFromLib(libraryError: LibraryError) {
        navigationCallback.displayError(libraryError)
    }

    fun setCallback(navigationCallback: StartAuthenticationFragmentContract.NavigationCallback) {
        this.navigationCallback = navigationCallback
    }

    /**
     * Overwrites the three stored token values on each call; all parameters are non-null.
     */
    fun setParams(mobileToken: String, referenceId: String, sessionToken: String) {
        val navigationCallback = this.navigationCallback
        this.navigationCallback = navigationCallback
        this.mobileToken = mobileToken
        this.referenceId = referenceId
        this.sessionToken = sessionToken
    }

    private fun ensureTls12AvailabilityIfKitkatRunning() {
        // Only API level 19 exactly; every other version skips the provider update.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            Logger.i(TAG, "Will patch Security Provider to ensure TLS 1.2 Availability")
            try {
                // Both failure types are logged and then swallowed, so the request goes ahead with
                // the existing provider.
                ProviderInstaller.installIfNeeded(requireContext())
            } catch (e: GooglePlayServicesRepairableException) {
                Logger.e(TAG, e.localizedMessage)
            } catch (e: GooglePlayServicesNotAvailableException) {
                Logger.e(TAG, "Google Play Services not available.")
            }
        }
    }

    private fun initListeners() {
        this.requireView().findViewById<PasteAwareEditText>(R.id.fragment_authentication_edit_text_mobile_token).addListener(PasteAwareListener())

        this.requireView().findViewById<Button>(R.id.fragment_authentication_button_qr_token).setOnClickListener {
            val intent = Intent(context, QrActivity::class.java)
            // The result comes back to onActivityResult under the same request code.
            startActivityForResult(intent, 1234)
        }

        this.requireView().findViewById<Button>(R.id.fragment_authentication_button_test_token).setOnClickListener {
            // The same steps as startAuthenticationWithMobileToken, repeated inline for a manual
            // retry.
            ensureTls12AvailabilityIfKitkatRunning()
            requireView().findViewById<ProgressBar>(R.id.fragment_authentication_progress_bar).visibility = View.VISIBLE
            presenter.requestSessionData()
        }

        this.requireView().findViewById<Button>(R.id.fragment_authentication_button_tpin).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val intent = Intent(activity, PinChangerActivity::class.java)
                startActivity(intent)
            }
        })

        this.requireView().findViewById<Button>(R.id.fragment_authentication_button_start).setOnClickListener {
            // Reads the field at click time, so a typed, pasted, QR-scanned or prefilled token all
            // take the same path.
            val mobileTokenString = this.requireView().findViewById<PasteAwareEditText>(R.id.fragment_authentication_edit_text_mobile_token).text.toString()
            if (mobileTokenString.isNotBlank()) {
                this.requireView().findViewById<ProgressBar>(R.id.fragment_authentication_progress_bar).visibility = View.VISIBLE
                // The token is stored in the session before authentication starts, the same order
                // that displayMobileSessionToken uses.
                presenter.setMobileTokenInSession(mobileTokenString)
                presenter.startAuthentication(mobileTokenString)
            }
            else {
                displayStatus(getString(R.string.fragment_authentication_request_mobile_token_description))
            }
        }

        this.requireView().findViewById<Button>(R.id.fragment_authentication_button_puk).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val intent = Intent(activity, UnblockerActivity::class.java)
                startActivity(intent)
            }
        })

        this.requireView().findViewById<Button>(R.id.fragment_authentication_button_version).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Shows a fixed string as a long toast; nothing else reads it.
                Toast.makeText(requireContext(), "4.4.0", Toast.LENGTH_LONG).show()
            }
        })
    }
}
