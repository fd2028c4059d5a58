/*
 * Unblocking screen: the user types the PUK into an edit field and, on the keyboard's Done action,
 * passes it with the host activity to the presenter, which drives the card reading. The presenter
 * reports back through updateStatus and the scanning show and hide calls, which all write to one
 * log text view and one progress bar. The action bar's home item asks the presenter to stop, and
 * the presenter then calls close to finish the activity.
 */
package com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.unblocker

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.R
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.base.BaseFragment
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.shared.SharedFunctions

class UnblockerFragment : BaseFragment<UnblockerFragmentContract.View, UnblockerFragmentContract.Presenter>(),
    UnblockerFragmentContract.View {

    override var presenter: UnblockerFragmentContract.Presenter = UnblockerFragmentPresenter()

    override fun updateStatus(status: String) {
        requireView().findViewById<TextView>(R.id.fragment_unblocker_text_view_log).text = status
    }

    override fun showScanningStarted() {
        requireView().findViewById<TextView>(R.id.fragment_unblocker_text_view_log).text = getString(R.string.scanning_card)
        requireView().findViewById<ProgressBar>(R.id.fragment_unblocker_progress_bar_for_card_found).visibility = View.VISIBLE
    }

    override fun showScanningStopped() {
        // Clears the log, so any message has to be set with updateStatus after this call, which is
        // the order the presenter uses.
        requireView().findViewById<TextView>(R.id.fragment_unblocker_text_view_log).text = ""
        requireView().findViewById<ProgressBar>(R.id.fragment_unblocker_progress_bar_for_card_found).visibility = View.INVISIBLE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Without this the fragment would not receive the home item in onOptionsItemSelected.
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_unblocker, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initEditText(view)
    }

    private fun initEditText(view: View) {
        requireView().findViewById<EditText>(R.id.fragment_unblocker_edit_text_puk).setOnEditorActionListener(object :
            TextView.OnEditorActionListener {
            override fun onEditorAction(textView: TextView, actionId: Int, event: KeyEvent?): Boolean {
                return when {
                    // Only Done starts unblocking and consumes the event; other actions return
                    // false so the editor keeps its default handling.
                    actionId == EditorInfo.IME_ACTION_DONE -> {
                        // Skipped when the fragment is not attached, but the keyboard is still
                        // closed.
                        activity?.let {
                            presenter.startUnblockingWithPuk(textView.text.toString(), it)
                        }
                        SharedFunctions.closeKeyboard(view)
                        true
                    }
                    else -> false
                }
            }
        })
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            // Stops the unblocker and finishes the activity, then still defers to super for the
            // return value.
            android.R.id.home -> presenter.stopAndClose()
        }
        return super.onOptionsItemSelected(menuItem)
    }

    override fun close() {
        activity?.finish()
    }
}
