/*
 * Collects the new six-digit PIN as the second step of the PIN change, checking the text length
 * after every edit. The transport PIN arrives through the arguments bundle that newInstance
 * builds. onViewCreated reads that PIN into transportPin before it attaches any listener that
 * could navigate. Pressing the keyboard Done action or tapping the button moves on only when
 * exactly six characters are present. Both paths swap the shared container for a
 * PinChangerFragment that carries the transport PIN and the new PIN.
 * arePinsProvidedAndShowNextInputStepIfNecessary keeps the hint text and the button background in
 * step with the input.
 */
package com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.pinChanger.changepin

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment

import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.R
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.pinChanger.PinChangerFragment
import kotlinx.android.synthetic.main.new_pin_entry_fragment.*

class EnterSixDigitPinFragment : Fragment() {

    // Filled from the arguments in onViewCreated; if the fragment was built without newInstance it
    // stays null, and that null is passed on as is to PinChangerFragment.newInstance.
    private var transportPin: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.new_pin_entry_fragment, container, false)

        (view.findViewById<View>(R.id.header_view) as RelativeLayout).apply {

            // Finishes the whole hosting activity instead of popping this fragment, so the close
            // icon abandons the entire flow.
            findViewById<ImageView>(R.id.zalvenex_close).setOnClickListener {
                activity?.finish()
            }
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Read here, before any listener is set, so transportPin is already filled when a Done
        // action or click forwards it.
        arguments?.let {
            transportPin = it.getString(TRANSPORT_PIN)
        }

        // Returning true marks the Done action as handled; any other action, or a PIN of the wrong
        // length, returns false so the editor's default handling runs.
        fragment_pin_changer_et_new_pin.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE && arePinsProvidedAndShowNextInputStepIfNecessary()) {
                activity?.let {
                    replaceFragment(
                        id,
                        PinChangerFragment
                            .newInstance(
                                transportPin,
                                fragment_pin_changer_et_new_pin.text.toString()
                            ), true
                    )
                }
                true
            } else {
                false
            }
        }

        fragment_pin_changer_et_new_pin.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Re-checks on every edit, so typing the sixth character clears the hint and
                // switches the button to the enabled drawable, and deleting one switches it back.
                arePinsProvidedAndShowNextInputStepIfNecessary()
            }

            override fun afterTextChanged(editable: Editable) {

            }
        })

        // Sets the starting state before any typing; an empty field shows the six-digit hint and
        // the disabled background.
        arePinsProvidedAndShowNextInputStepIfNecessary()

        enter_six_digit_pin_btn.setOnClickListener {
            // The button stays clickable whatever its background shows; only this length check,
            // the same one the helper uses, stops navigation with a short PIN.
            if (fragment_pin_changer_et_new_pin.text.toString().length == LENGTH_NORMAL_PIN) {
                activity?.let {
                    replaceFragment(
                        id,
                        PinChangerFragment
                            .newInstance(
                                transportPin,
                                fragment_pin_changer_et_new_pin.text.toString()
                            ), true
                    )
                }
            }
        }
    }

    private fun outputMessage(message: String) {
        fragment_pin_changer_tv_log.text = message
    }

    // Returns true only when the length is exactly 6; it counts characters, not digits, so "12345"
    // or "1234567" both fail and show the hint.
    private fun arePinsProvidedAndShowNextInputStepIfNecessary(): Boolean {

        if (fragment_pin_changer_et_new_pin.text.toString().length != LENGTH_NORMAL_PIN) {
            outputMessage(getString(R.string.new_pin_needs_six_digits))
            enter_six_digit_pin_btn.setBackgroundResource(R.drawable.pin_entry_drawable)
            return false
        }
        outputMessage("")
        enter_six_digit_pin_btn.setBackgroundResource(R.drawable.pin_entry_enable_drawable)
        return true
    }

    // Replaces whatever sits in resId, tagging the new fragment with its simple class name; with
    // doBackStack true, Back returns to this screen. commitAllowingStateLoss lets the commit run
    // even after state is saved, but the change can then be lost if the activity is recreated.
    fun replaceFragment(
        @IdRes resId: Int,
        newFragment: Fragment,
        doBackStack: Boolean = true
    ) {

        activity?.supportFragmentManager?.beginTransaction()?.replace(
            resId,
            newFragment,
            newFragment::class.simpleName
        )?.also {
            if (doBackStack) {
                it.addToBackStack(newFragment::class.simpleName)
            }
        }?.commitAllowingStateLoss()

    }

    companion object {
        private const val LENGTH_NORMAL_PIN = 6
        /**
         * Bundle key shared by newInstance and onViewCreated; both must use the same key or
         * transportPin comes back null.
         */
        private const val TRANSPORT_PIN = "transportPin"

        fun newInstance(transportPin: String) =
            EnterSixDigitPinFragment()
                .apply {
                    // Bundle(1) is sized for the single transport-PIN entry.
                    arguments = Bundle(1).apply {
                        putString(TRANSPORT_PIN, transportPin)
                    }
                }
    }

}
