/*
 * Shows the result of an eID data read as text and hands control back through a callback when
 * finished. newInstance stores the EidDataResponseBody as a Parcelable under RESULT_TAG,
 * onViewCreated writes its toString into a TextView, and the finish button calls
 * terminateEidInformationFragment. setCallback must run before that button is pressed.
 */
package com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.authentication.eidinformation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.R
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.base.BaseFragment
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.model.EidDataResponseBody

class EidInformationFragment : BaseFragment<EidInformationFragmentContract.View, EidInformationFragmentContract.Presenter>(), EidInformationFragmentContract.View {

    companion object {
        /**
         * Public, so other code can refer to the same key as newInstance.
         */
        const val RESULT_TAG = "eid-information-result"

        fun newInstance(eidDataResponseBody: EidDataResponseBody): EidInformationFragment {
            val args = Bundle()
            val fragment = EidInformationFragment()
            args.putParcelable(RESULT_TAG, eidDataResponseBody)
            fragment.arguments = args
            return fragment
        }
    }

    override var presenter: EidInformationFragmentContract.Presenter

    /**
     * Assigned in init so even an instance the system recreates has a presenter.
     */
    init {
        this.presenter = EidInformationFragmentPresenter()
    }

    /**
     * Lateinit: pressing finish before setCallback has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var eidInformationFragmentCallback: EidInformationFragmentContract.EidInformationFragmentTerminable

    fun setCallback(eidInformationFragmentCallback: EidInformationFragmentContract.EidInformationFragmentTerminable) {
        this.eidInformationFragmentCallback = eidInformationFragmentCallback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_eid_information, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = this.arguments
        if (args != null) {
            val eidInformationResult = args.getParcelable<EidDataResponseBody>(RESULT_TAG)

            // A missing argument or body leaves the text view at its layout default; otherwise the
            // text is whatever the body's toString produces.
            if (eidInformationResult != null) {
                requireView().findViewById<TextView>(R.id.fragment_eid_information_text_view_eid_information_result).text = eidInformationResult.toString()
            }
        }

        requireView().findViewById<Button>(R.id.fragment_eid_information_button_finish).setOnClickListener {
            eidInformationFragmentCallback.terminateEidInformationFragment()
        }
    }
}
