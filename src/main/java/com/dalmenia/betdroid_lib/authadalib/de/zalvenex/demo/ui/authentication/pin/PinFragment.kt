/*
 * Collects a PIN and shows the progress of a card authentication that a presenter drives, then
 * passes the outcome to the hosting activity. When the keyboard's Done action fires, the typed
 * text goes to the presenter. The presenter then calls back into this view to update the status
 * line, show or hide the progress bar and percentage, ask for a CAN in a dialog, or report results
 * and errors. Results, the photo step and errors go out through the callback, so setCallback must
 * run before the presenter reports any of them.
 */
package com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.authentication.pin

import android.app.AlertDialog
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.R
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.base.BaseFragment
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.model.Session
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.authentication.certificate.CertificateFragment
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.authentication.error.LibraryError
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.shared.CanCheckStatus
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.shared.DialogBuilder
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.shared.SharedFunctions

/**
 * Authentication Fragment
 */
class PinFragment : BaseFragment<PinFragmentContract.View, PinFragmentContract.Presenter>(),
    PinFragmentContract.View {

    /**
     * Each fragment instance builds its own presenter when it is constructed.
     */
    override var presenter: PinFragmentContract.Presenter = PinFragmentPresenter()

    override fun showResults(result: String) {
        callback.forwardResultToken(result)
    }

    override fun showPhotoFragment() {
        callback.showPhotoFragment()
    }

    // Callback to parent activity
    private lateinit var callback: PinFragmentContract.PinFragmentCallback

    /**
     * Sets callback
     */
    fun setCallback(callback: PinFragmentContract.PinFragmentCallback) {
        // Must be called before a result, the photo step or an error is forwarded, because reading
        // the lateinit field while unset throws UninitializedPropertyAccessException.
        this.callback = callback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_pin, container, false)
        val licenseInfo = view.findViewById<TextView>(R.id.license_info)
        underline(licenseInfo)

        // Set header close icon
        val header: RelativeLayout = view.findViewById(R.id.header_view)
        val close: ImageView = header.findViewById(R.id.zalvenex_close)
        close.setOnClickListener {
            // Finishes the whole hosting activity, not just this fragment, and does nothing while
            // the fragment is detached.
            activity?.finish()
        }
        licenseInfo.setOnClickListener {
            // The certificate screen is built from whatever Session holds at click time.
            val fragment = CertificateFragment.newInstance(
                Session.businessUseCase,
                Session.certificateInfo,
                Session.dataToBeRead)
            // The default doBackStack is true, so Back returns to the PIN screen.
            replaceFragment(R.id.activity_authentication_fragment_container, fragment)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This and the status update below use requireView, so they run here, once onCreateView
        // has returned the view, and not during inflation.
        setEditTextListener()

        // Starts with the progress bar hidden; showScanningStarted reveals it.
        requireView().findViewById<ProgressBar>(R.id.fragment_pin_progress_bar_for_card_found).visibility = View.INVISIBLE
        getString(R.string.request_pin).run {
            // Routed through updateStatus so the first message gets the same bullet prefix as
            // later ones.
            updateStatus(this)
        }
    }

    private fun setEditTextListener() {
        val editText = requireView().findViewById<EditText>(R.id.fragment_pin_edit_text_pin)
        editText.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // The raw text is passed on unchecked. Returning true consumes Done, and other IME
                // actions return false so their default handling continues.
                presenter.startAuthenticationWithPin(v.text.toString())
                SharedFunctions.closeKeyboard(view)
                true
            } else
                false
        }
    }

    override fun askForCan(canCheckStatus: CanCheckStatus) {
        // With no attached activity no dialog is built, so the CAN request is dropped.
        activity?.let {
            DialogBuilder.CanRequest.buildDialog(it, presenter, canCheckStatus).run {
                show()
                // Styled after show() because AlertDialog.getButton returns null until the dialog
                // has been created.
                getButton(AlertDialog.BUTTON_POSITIVE).setBackgroundColor(Color.WHITE)
            }
        }
    }

    override fun clearPinInput() {
        val editText = requireView().findViewById<EditText>(R.id.fragment_pin_edit_text_pin)
        editText.text.clear()
    }

    override fun showScanningStarted() {
        val textView = requireView().findViewById<TextView>(R.id.fragment_pin_text_view_status)
        textView.text = getString(R.string.scanning_card)
        val progressBar = requireView().findViewById<ProgressBar>(R.id.fragment_pin_progress_bar_for_card_found)
        progressBar.visibility = View.VISIBLE
        val percentageText = requireView().findViewById<TextView>(R.id.fragment_pin_text_view_percentage)
        percentageText.visibility = View.VISIBLE
        val progressColor = requireContext().resources.getColor(R.color.splash_progress_color)

        // Both drawables are tinted so the colour holds whether the bar is indeterminate or shows
        // determinate progress.
        requireView().findViewById<ProgressBar>(R.id.fragment_pin_progress_bar_for_card_found).indeterminateDrawable
            .setColorFilter(progressColor, PorterDuff.Mode.SRC_IN)

        requireView().findViewById<ProgressBar>(R.id.fragment_pin_progress_bar_for_card_found).progressDrawable
            .setColorFilter(progressColor, PorterDuff.Mode.SRC_IN)
    }

    override fun showScanningStopped() {
        val progressBar = requireView().findViewById<ProgressBar>(R.id.fragment_pin_progress_bar_for_card_found)
        // INVISIBLE keeps the views' space in the layout, so the status text does not shift when
        // scanning stops.
        progressBar.visibility = View.INVISIBLE
        val percentageText = requireView().findViewById<TextView>(R.id.fragment_pin_text_view_percentage)
        percentageText.visibility = View.INVISIBLE
    }

    override fun updateStatus(status: String) {
        val textView = requireView().findViewById<TextView>(R.id.fragment_pin_text_view_status)
        // For a status of "Scanning" the label reads "• Scanning".
        textView.text = "\u2022 $status"
    }

    override fun onErrorFromLib(libraryError: LibraryError) {
        callback.displayError(libraryError)
    }

    override fun showNewProgress(newProgress: Int) {
        requireView().findViewById<ProgressBar>(R.id.fragment_pin_progress_bar_for_card_found)?.run {
            // Sets the progress value directly, so the bar's own max decides how full it looks.
            progress = newProgress
        }
        requireView().findViewById<TextView>(R.id.fragment_pin_text_view_percentage)?.run {
            // A value of 42 shows as "42 %".
            text = "$newProgress %"
        }
    }

    fun underline(textView: TextView) {
        textView.paintFlags = textView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    fun replaceFragment(resId: Int, newFragment: Fragment, doBackStack: Boolean = true) {
        // The tag is the fragment's simple class name, for example "CertificateFragment". The
        // whole chain is skipped when the fragment has no activity.
        activity?.supportFragmentManager?.beginTransaction()?.replace(resId, newFragment, newFragment::class.simpleName)
            ?.run {
                if (doBackStack) addToBackStack(newFragment::class.simpleName)
                // Commits even after the activity state is saved, so the transaction can be lost
                // when that state is restored.
                commitAllowingStateLoss()
            }
    }

}
