/*
 * Collects the five-digit transport PIN as the first step of the PIN change. It then hands that
 * PIN to EnterSixDigitPinFragment through its newInstance arguments. It follows the same pattern
 * as the next step: a length check runs on every edit, and navigation happens on the keyboard Done
 * action or a button tap only when the length is valid. A separate underlined license link opens
 * CertificateFragment, built from values read from Session at click time. All navigation swaps the
 * same activity container and adds to the back stack, so Back walks through the steps in reverse.
 */
package com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.pinChanger.changepin

import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment

import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.R
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.model.Session
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.authentication.certificate.CertificateFragment
import kotlinx.android.synthetic.main.transport_pin_fragment.*

class EnterTransportPinFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false; the fragment manager attaches the view to the container.
        val view = inflater.inflate(R.layout.transport_pin_fragment, container, false)

        (view.findViewById<View>(R.id.header_view) as RelativeLayout).apply {

            // Ends the whole activity, dropping every step of the flow, not just this screen.
            findViewById<ImageView>(R.id.zalvenex_close).setOnClickListener {
                activity?.finish()
            }
        }

        (view.findViewById<View>(R.id.license_info) as TextView).apply {
            // Calls the member extension declared below, so the link looks like a link.
            underline()
            setOnClickListener {
                // Uses the default doBackStack of true, so Back from the certificate screen
                // returns here; Session values are read when the link is tapped, not when the view
                // is created.
                replaceFragment(
                    this@EnterTransportPinFragment.id,
                    CertificateFragment.newInstance(
                        Session.businessUseCase,
                        Session.certificateInfo,
                        Session.dataToBeRead
                    )
                )
            }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // True consumes the Done action only after a valid length; otherwise false leaves the
        // editor's default handling in place.
        fragment_pin_changer_et_transport_pin.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE && arePinsProvidedAndShowNextInputStepIfNecessary()) {
                activity?.let {
                    replaceFragment(
                        id,
                        EnterSixDigitPinFragment
                            .newInstance(
                                fragment_pin_changer_et_transport_pin.text.toString()
                            ), true
                    )
                }
                true
            } else {
                false
            }
        }

        fragment_pin_changer_et_transport_pin.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Runs on every edit, so the fifth character enables the button look and clears
                // the hint at once.
                arePinsProvidedAndShowNextInputStepIfNecessary()
            }

            override fun afterTextChanged(editable: Editable) {

            }
        })

        // Shows the five-digit hint and the disabled background before the user types anything.
        arePinsProvidedAndShowNextInputStepIfNecessary()

        enter_transport_pin_btn.setOnClickListener {
            // The button remains clickable in both states; this check, matching the helper's, is
            // what blocks a transport PIN of the wrong length.
            if (fragment_pin_changer_et_transport_pin.text.toString().length == LENGTH_TRANSPORT_PIN) {
                activity?.let {
                    replaceFragment(
                        id,
                        EnterSixDigitPinFragment
                            .newInstance(
                                fragment_pin_changer_et_transport_pin.text.toString()
                            ), true
                    )
                }
            }
        }
    }

    private fun outputMessage(message: String) {
        fragment_pin_changer_tv_log.text = message
    }

    // True only for exactly 5 characters of any kind; "1234" or "123456" show the hint and the
    // disabled drawable.
    private fun arePinsProvidedAndShowNextInputStepIfNecessary(): Boolean {

        if (fragment_pin_changer_et_transport_pin.text.toString().length != LENGTH_TRANSPORT_PIN) {
            outputMessage(getString(R.string.transport_pin_needs_five_digits))
            enter_transport_pin_btn.setBackgroundResource(R.drawable.pin_entry_drawable)
            return false
        }
        outputMessage("")
        enter_transport_pin_btn.setBackgroundResource(R.drawable.pin_entry_enable_drawable)
        return true
    }

    fun replaceFragment(
        @IdRes resId: Int,
        newFragment: Fragment,
        doBackStack: Boolean = true
    ) {

        // Tags the transaction and the back-stack entry with the simple class name;
        // commitAllowingStateLoss runs even after state is saved, and the change may then be lost
        // on recreation.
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


    // ORing in the flag keeps any paint flags already set, such as anti-aliasing; being a member
    // extension, it can be called only inside this fragment.
    fun TextView.underline() {
        paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    companion object {
        /**
         * Single source of the required length for both the helper and the click check.
         */
        private const val LENGTH_TRANSPORT_PIN = 5
    }
}
