/*
 * Shows the confirmation screen after a successful PIN change and passes the user's Continue tap
 * to the host activity. The host must implement the PinSelectionFragmentCallback from the
 * pinselection package; onAttach binds it as listener. Tapping Continue calls
 * openPinFragmentAfterPinChangeSuccess(true), so the host decides what comes next. The header
 * title is blanked, and the close icon finishes the whole activity.
 */
package com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.pinChanger.changepin

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.R
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.authentication.pin.pinselection.PinSelectionFragmentCallback
import kotlinx.android.synthetic.main.fragment_pinchange_success.*

class PinChangeSuccessFragment : Fragment() {

    private var listener: PinSelectionFragmentCallback? = null

    // Binds the host before any view exists, so the listener is ready by the time Continue can be
    // tapped.
    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            // If the cast fails, the listener keeps its earlier value (null on first attach), and
            // Continue then does nothing.
            listener = context as PinSelectionFragmentCallback
        } catch (e: ClassCastException) {
            // Host doesn't implement the callback; listener stays as it was
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(R.layout.fragment_pinchange_success, container, false)
        (view.findViewById<View>(R.id.header_view) as RelativeLayout).apply {
            (findViewById<View>(R.id.line1) as TextView).text = ""
            findViewById<ImageView>(R.id.zalvenex_close).setOnClickListener {
                activity?.finish()
            }
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        fragment_continue_button.setOnClickListener {
            // The safe call makes the tap a no-op when no host callback was bound.
            listener?.openPinFragmentAfterPinChangeSuccess(true)
        }
    }

    fun replaceFragment(
        @IdRes resId: Int,
        newFragment: Fragment,
        doBackStack: Boolean = true
    ) {
        // Passing a null name with POP_BACK_STACK_INCLUSIVE pops every back-stack entry, so the
        // earlier PIN entry screens can no longer be reached with Back before the new fragment
        // goes in.
        activity?.supportFragmentManager?.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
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
        private const val LENGTH_TRANSPORT_PIN = 5

    }
}
