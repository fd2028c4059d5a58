/*
 * Checks a repeated six-digit PIN on screen and then starts the PIN change through the presenter.
 * The transport PIN and the new PIN arrive as fragment arguments from newInstance and are read in
 * onViewCreated. Every edit of the repeat field, and the keyboard Done action, reruns one check
 * that writes a status line and restyles the repeat button. Only when that check passes does Done
 * pass both PINs and the activity to presenter.changePin. The presenter then reports back through
 * the View callbacks: scanning state, CAN requests, messages, success navigation and close.
 */
package com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.pinChanger

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.R
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.base.BaseFragment
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.pinChanger.changepin.PinChangeSuccessFragment
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.shared.CanCheckStatus
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.shared.DialogBuilder

class PinChangerFragment : BaseFragment<PinChangerFragmentContract.View, PinChangerFragmentContract.Presenter>(),
    PinChangerFragmentContract.View {

    override var presenter: PinChangerFragmentContract.Presenter = PinChangerFragmentPresenter()

    /**
     * Transport PIN from the arguments. When it is null or not five characters long, every check
     * fails.
     */
    private var transportPin: String? = null
    /**
     * The value the repeat field must match; it is never typed on this screen.
     */
    private var newSixDigitPin: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): android.view.View {
        // Needed so that onOptionsItemSelected receives the home press from the action bar that
        // the activity set up.
        setHasOptionsMenu(true)
        // The header's close icon finishes the activity directly and does not go through
        // presenter.stopAndClose.
        val view = inflater.inflate(R.layout.fragment_pin_changer, container, false)
        (view.findViewById<View>(R.id.header_view) as RelativeLayout).findViewById<ImageView>(R.id.zalvenex_close).setOnClickListener { activity?.finish() }
        return view
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        // Both PINs are read before the first check below, because the check depends on them.
        arguments?.let {
            transportPin = it.getString(TRANSPORT_PIN)
            newSixDigitPin = it.getString(NEW_SIX_DIGIT_PIN)
        }
        requireView().findViewById<EditText>(R.id.fragment_pin_changer_et_new_pin_2nd).
        setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE && arePinsProvidedAndShowNextInputStepIfNecessary()) {
                // Skipped when the fragment is detached, since changePin needs a live Activity.
                activity?.let { presenter.changePin(transportPin, newSixDigitPin, it) }
                return@setOnEditorActionListener true
            }
            false
        }
        requireView().findViewById<EditText>(R.id.fragment_pin_changer_et_new_pin_2nd).addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged( p0: Editable?) {
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // The result is ignored; the call is made only to refresh the message and the
                // button style after each edit.
                arePinsProvidedAndShowNextInputStepIfNecessary()
            }

        })
        // Runs once at the start, so a missing transport PIN or an empty repeat field is shown
        // before any typing.
        arePinsProvidedAndShowNextInputStepIfNecessary()

        requireView().findViewById<Button>(R.id.repeat_six_digit_pin_btn).setOnClickListener {
            // A full six-character repeat only shows the prompt to hold the card to NFC; the click
            // does not start the change.
            if (requireView().findViewById<EditText>(R.id.fragment_pin_changer_et_new_pin_2nd).text.toString().length == LENGTH_NORMAL_PIN) {
                activity?.let {
                    outputMessage(view.context.getString(R.string.request_eid_to_nfc))
                }
            }
        }

    }

    override fun outputMessage(message: String) {
        val tv = requireView().findViewById<TextView>(R.id.fragment_pin_changer_tv_log)
        tv.text = message
    }

    override fun clearPinInput() {
    }

    override fun navigateToPinChangeSuccessFragment() {
        // Clears the whole back stack first, so pressing back on the success screen does not
        // return here.
        activity?.supportFragmentManager?.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)

        replaceFragment(
            id,
            PinChangeSuccessFragment()
        )
    }

    fun replaceFragment(resId: Int, newFragment: Fragment, doBackStack: Boolean = false) {
        // The transaction is null when the fragment is detached, and then nothing is replaced. The
        // class's simple name serves as both the tag and the back stack name.
        val transaction = activity?.run {
            supportFragmentManager.beginTransaction().replace(resId, newFragment, newFragment::class.simpleName)
        }
        if (doBackStack) transaction?.addToBackStack(newFragment::class.simpleName)
        // Commits even after the state has been saved, at the cost of losing the swap on restore.
        transaction?.commitAllowingStateLoss()
    }

    /**
     * Checks the transport PIN length first, then that the repeat matches with six characters.
     * Example: with transport PIN "12345" and new PIN "654321", the field "654321" gives true, an
     * empty message and the enabled drawable. The field "65432" gives false and the
     * not-correctly-entered message.
     */
    private fun arePinsProvidedAndShowNextInputStepIfNecessary(): Boolean {
            if (transportPin == null || transportPin?.length != LENGTH_TRANSPORT_PIN) {
                outputMessage(getString(R.string.transport_pin_needs_five_digits))
                requireView().findViewById<Button>(R.id.repeat_six_digit_pin_btn).setBackgroundResource(R.drawable.pin_entry_drawable)
                return false
            }
            if ((newSixDigitPin == requireView().findViewById<EditText>(R.id.fragment_pin_changer_et_new_pin_2nd).text.toString() && newSixDigitPin?.length == LENGTH_NORMAL_PIN)) {
                outputMessage("")
                requireView().findViewById<Button>(R.id.repeat_six_digit_pin_btn).setBackgroundResource(R.drawable.pin_entry_enable_drawable)
                return true
            } else {
                outputMessage(getString(R.string.new_pin_not_correctly_entered))
                requireView().findViewById<Button>(R.id.repeat_six_digit_pin_btn).setBackgroundResource(R.drawable.pin_entry_drawable)
                return false
            }
    }

    override fun askForCan(canCheckStatus: CanCheckStatus) {
        activity?.let {
            DialogBuilder.CanRequest.buildDialog(
                it,
                presenter,
                canCheckStatus
            ).run {
                this.show()
                // Styled after show(), because the dialog's buttons are only available once it is
                // shown.
                getButton(DialogInterface.BUTTON_POSITIVE).setBackgroundColor(Color.WHITE)
            }
        }
    }

    override fun showScanningStarted() {
        outputMessage(getString(R.string.scanning_card))
        requireView().findViewById<ProgressBar>(R.id.fragment_pin_changer_progress_bar).visibility = android.view.View.VISIBLE
    }

    override fun showScanningStopped() {
        // INVISIBLE keeps the bar's space in the layout, so the text around it does not shift.
        requireView().findViewById<ProgressBar>(R.id.fragment_pin_changer_progress_bar).visibility = android.view.View.INVISIBLE
    }

    // Close
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // Home is passed to presenter.stopAndClose rather than finishing here; the default
        // handling still runs afterwards.
        if (menuItem.itemId == android.R.id.home) presenter.stopAndClose()
        return super.onOptionsItemSelected(menuItem)
    }

    override fun close() {
        activity?.finish()
    }

    companion object {
        private const val LENGTH_NORMAL_PIN = 6
        private const val LENGTH_TRANSPORT_PIN = 5
        private const val TRANSPORT_PIN = "transportPin"
        private const val NEW_SIX_DIGIT_PIN = "newSixDigitPin"

        /**
         * Stores both PINs under the keys that onViewCreated reads. A null transportPin is allowed
         * but makes every check fail.
         */
        fun newInstance(transportPin: String?, newSixDigitPin: String): PinChangerFragment {
            val fragment = PinChangerFragment()
            val arguments = Bundle(3)
            arguments.putString(TRANSPORT_PIN, transportPin)
            arguments.putString(NEW_SIX_DIGIT_PIN, newSixDigitPin)
            fragment.arguments = arguments
            return fragment
        }
    }

}
