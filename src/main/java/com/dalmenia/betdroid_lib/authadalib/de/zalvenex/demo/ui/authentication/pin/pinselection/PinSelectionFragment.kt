/*
 * Shows a PIN choice dialog inside the hosting activity and routes its buttons. The header close
 * icon finishes the whole activity. Accept hands control back to the host through its callback.
 * Cancel swaps this fragment for UpdatePinUIFragment in the authentication container. The callback
 * is taken from the context in onAttach, so accept does nothing when the host does not implement
 * PinSelectionFragmentCallback.
 */
package com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.authentication.pin.pinselection

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.R
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.pinChanger.changepin.UpdatePinUIFragment

class PinSelectionFragment : Fragment() {

    /**
     * Holds the host activity cast to the callback interface; it stays null when the cast fails.
     */
    private var listener: PinSelectionFragmentCallback? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            listener = context as PinSelectionFragmentCallback
        } catch (e: ClassCastException) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.zalvenex_pin_chooser_dialog, container, false)

        val btnCancel = view.findViewById(R.id.buttonCancel) as Button
        val btnAccept = view.findViewById(R.id.buttonAccept) as Button
        val closeDialog = view.findViewById(R.id.close_dialog) as ImageView
        val headerView = view.findViewById(R.id.header_view) as RelativeLayout

        // The close icon is looked up inside the header layout, not the root view. Finishing the
        // activity also closes every other screen that activity hosts.
        val imageView = headerView.findViewById<ImageView>(R.id.zalvenex_close)
        imageView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                activity?.finish()
            }
        })

        btnAccept.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The host decides what to show next; this fragment is not replaced here.
                listener?.openPinFragmentView()
            }
        })

        btnCancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                replaceFragment(
                    R.id.activity_authentication_fragment_container,
                    UpdatePinUIFragment()
                )
            }
        })
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Replaces whatever sits in resId with newFragment, tagged with its simple class name. By
     * default that same name labels a back-stack entry, so Back returns to this fragment.
     * commitAllowingStateLoss lets the swap run even after state was saved, though such a change
     * can be lost on restore. Nothing happens when the fragment is detached, because activity is
     * then null.
     */
    fun replaceFragment(resId: Int, newFragment: Fragment, doBackStack: Boolean = true) {
        activity?.supportFragmentManager?.beginTransaction()?.let { transaction ->
            transaction.replace(resId, newFragment, newFragment::class.simpleName)?.let {
                if (doBackStack) {
                    transaction.addToBackStack(newFragment::class.simpleName)
                }
                transaction.commitAllowingStateLoss()
            }
        }
    }

}
