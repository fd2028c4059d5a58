/*
 * Shows the result token from an authentication flow and lets the user ask for eID information
 * tied to the current session. When its view is created, it first returns the KYC path and the
 * stored result token to the host activity as an activity result and finishes that activity. Only
 * then does it fill the token text and wire the buttons. Finish clicks and eID responses go to a
 * ResultFragmentTerminate callback, which must be set through setCallback first because the field
 * is lateinit. Presenter status messages are shown as toasts.
 */
package com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.authentication.result

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.R
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.base.BaseFragment
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.model.ZalvenexCCBResponse
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.model.EidDataResponseBody
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.model.Session

class ResultFragment : BaseFragment<ResultFragmentContract.View, ResultFragmentContract.Presenter>(),
    ResultFragmentContract.View {

    private lateinit var clipboardManager: ClipboardManager
    /**
     * Assigned only by setCallback; a click or eID response before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var resultFragmentCallback: ResultFragmentContract.ResultFragmentTerminate
    override var presenter: ResultFragmentContract.Presenter = ResultFragmentPresenter()

    companion object {
        const val ARG_RESULT_VAL = "result_val"
        const val ARG_KYC_PATH = "kyc_path"

        fun newInstance(result: String, kycPath: String): ResultFragment {
            val fragment = ResultFragment()

            val arguments = Bundle()
            arguments.putString(ARG_RESULT_VAL, result)
            arguments.putString(ARG_KYC_PATH, kycPath)
            fragment.arguments = arguments
            return fragment
        }
    }

    fun setCallback(resultFragmentTerminate: ResultFragmentContract.ResultFragmentTerminate) {
        resultFragmentCallback = resultFragmentTerminate
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_result, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadWebViewURL()
        extractArgumentExtrasAndSessionId()
        requireView().findViewById<Button>(R.id.fragment_result_button_finish)
            .setOnClickListener { resultFragmentCallback.terminateResultFragment() }

        // Assigned after the copy listener is wired, which works because that listener only reads
        // it on a later click.
        clipboardManager =  activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    }

    private fun loadWebViewURL() {
        ZalvenexCCBResponse.getInstance()
        // Throws if the fragment was built without newInstance arguments.
        val arguments = arguments!!
        val kycPath = arguments.getString(ARG_KYC_PATH)
        val returnIntent = Intent()
        returnIntent.putExtra("kyc_url", kycPath)
        returnIntent.putExtra("result_token", arguments.getString(ARG_RESULT_VAL))
        // The extras keys kyc_url and result_token, and the result code 1074, form the contract
        // with whoever started this activity; it gets them when the activity finishes.
        activity?.setResult(1074, returnIntent)
    }

    private fun extractArgumentExtrasAndSessionId() {
        val arguments = arguments
        if (arguments != null) {
            // get result token argument
            val resultVal = arguments.getString(ARG_RESULT_VAL)
            val resultTextView = requireView().findViewById<TextView>(R.id.fragment_result_text_view_result)
            resultTextView.text = resultVal
            // copy icon: confirm when the clipboard holds content
            requireView().findViewById<ImageView>(R.id.fragment_result_imageview_copy).setOnClickListener {
                // A null or empty token makes the icon do nothing. Otherwise the token is written
                // to the clipboard and the toast confirms it once a primary clip is present.
                if (!resultVal.isNullOrEmpty()) {
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("result_token", resultVal))
                    if (clipboardManager.hasPrimaryClip()) {
                        Toast.makeText(
                            activity, R.string.result_token_copied,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
            // get session id
            val sessionId = Session.sessionId
            // An empty session id from Session hides the eID button, so requestEidInformation is
            // only reachable with a non-empty id.
            if (sessionId.isEmpty()) {
                requireView().findViewById<Button>(R.id.fragment_result_button_trigger_eid_information).visibility = View.GONE
            } else {
                // show eid information button
                requireView().findViewById<Button>(R.id.fragment_result_button_trigger_eid_information).visibility = View.VISIBLE
                requireView().findViewById<Button>(R.id.fragment_result_button_trigger_eid_information).setOnClickListener {
                    // The token is checked again at click time, so a null or empty token never
                    // reaches the presenter.
                    if (!resultVal.isNullOrEmpty()) {
                        presenter.requestEidInformation(resultVal, sessionId)
                    }
                }
            }
        }
    }

    override fun displayStatus(msg: String) {
        Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
    }

    override fun showEidInformationResponseBody(eidDataResponseBody: EidDataResponseBody) {
        resultFragmentCallback.returnEidInformationResponseBody(eidDataResponseBody)
    }
}
