/*
 * Inflates the PIN-change screen, puts its caption in the header and wires two exits. The header
 * close icon finishes the hosting activity. Cancel swaps the activity's fragment container to
 * EnterTransportPinFragment. replaceFragment is the helper that does the swap.
 */
package com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.pinChanger.changepin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.R

class UpdatePinUIFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment

        val v: View = inflater.inflate(R.layout.zalvenex_pin_change_fragment, container, false)

        val buttonCancel = v.findViewById<View>(R.id.buttonCancel) as Button

        var aboutAuthoriseAda: TextView = v.findViewById<View>(R.id.about_zalvenex) as TextView
        var headerView: RelativeLayout = v.findViewById<View>(R.id.header_view) as RelativeLayout

        // line1 and the close icon are looked up inside header_view, not the whole layout, so they
        // must be children of that header.
        val line1 = headerView.findViewById<TextView>(R.id.line1)

        val close = headerView.findViewById<ImageView>(R.id.zalvenex_close)

        line1.text = getString(R.string.btn_pin_change_caption)

        close.setOnClickListener {
            this.activity?.finish()
        }

        // Uses the default doBackStack = true, so Back from EnterTransportPinFragment returns to
        // this screen.
        buttonCancel.setOnClickListener {
            replaceFragment(R.id.activity_authentication_fragment_container, EnterTransportPinFragment())
        }

        return v;
    }

    /**
     * The fragment's simple class name serves as both its tag and its back stack entry name. With
     * no attached activity, the safe calls turn this into a no-op. commitAllowingStateLoss commits
     * even after state was saved, and such a change can be lost on restore.
     */
    fun replaceFragment(resId : Int, newFragment : Fragment, doBackStack : Boolean = true) {
        this.activity?.supportFragmentManager?.beginTransaction()?.apply {
            replace(
                resId,
                newFragment,
                newFragment::class.simpleName)
            if (doBackStack) {
                addToBackStack(newFragment::class.simpleName)
            }
        }?.commitAllowingStateLoss()
    }

}
