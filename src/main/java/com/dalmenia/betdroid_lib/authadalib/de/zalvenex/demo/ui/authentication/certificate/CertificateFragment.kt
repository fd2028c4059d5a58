/*
 * Shows a certificate screen built from three fragment arguments: a business use case, a map of
 * certificate fields and a list of data to be read. newInstance packs them into the Bundle, and
 * onViewCreated unpacks them into three TextViews. The next button pops one back stack entry.
 */
package com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.authentication.certificate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.R
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.base.BaseFragment

class CertificateFragment : BaseFragment<CertificateFragmentContract.View, CertificateFragmentContract.Presenter>(), CertificateFragmentContract.View {

    companion object {
        private const val ARG_BUSINESS_USE_CASE = "business-use-case"
        private const val ARG_CERTIFICATE_INFO = "certificate-info"
        private const val ARG_DATA_TO_READ = "data-to-be-read"

        /**
         * The map and array go in with putSerializable under fixed keys, and onViewCreated casts
         * them back, so the keys and types in both places must change together.
         */
        fun newInstance(businessUseCase: String, certificateInfo: HashMap<String, String>, dataToBeRead: Array<String>): CertificateFragment {
            val args = Bundle()
            val fragment = CertificateFragment()
            args.putString(ARG_BUSINESS_USE_CASE, businessUseCase)
            args.putSerializable(ARG_CERTIFICATE_INFO, certificateInfo)
            args.putSerializable(ARG_DATA_TO_READ, dataToBeRead)
            fragment.arguments = args
            return fragment
        }
    }

    override var presenter: CertificateFragmentContract.Presenter

    /**
     * Assigned in init so every instance has a presenter, including one the system recreates
     * through the no-argument constructor.
     */
    init {
        this.presenter = CertificateFragmentPresenter()
    }

    /**
     * Lateinit, so reading it before setCallback has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var callback: CertificateFragmentContract.CertificateFragmentCallback

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_certificate, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = this.arguments

        // With no arguments the text views keep their layout defaults; with arguments, each key
        // must be present, as a null fails the casts below.
        if (args != null) {
            populateBusinessUseCase(args.getString(ARG_BUSINESS_USE_CASE) as String)
            populateCertificateDescription(args.getSerializable(ARG_CERTIFICATE_INFO) as HashMap<String, String>)
            populateDataToBeRead((args.getSerializable(ARG_DATA_TO_READ) as Array<String>))
        }

        requireView().findViewById<Button>(R.id.fragment_certificate_button_next).setOnClickListener {
            popCompleteBackStack()
        }
    }

    fun setCallback(callback: CertificateFragmentContract.CertificateFragmentCallback) {
        this.callback = callback
    }

    /**
     * Each entry becomes a bullet line after a leading newline, so {Issuer=X} yields "\n• Issuer :
     * X\n"; an empty map leaves only the newline, and lines follow HashMap iteration order.
     */
    private fun populateCertificateDescription(certificateDescription: HashMap<String, String>) {
        var initializedText = "\n"
        for ((k, v) in certificateDescription) {
            initializedText += "• $k : $v\n"
        }

        requireView().findViewById<TextView>(R.id.fragment_certificate_certificate_info_text_view).text = initializedText
    }

    /**
     * Each item gets a trailing space before its newline, so ["Name", "Address"] gives "\n• Name
     * \n• Address \n".
     */
    private fun populateDataToBeRead(dataToBeRead: Array<String>) {
        var initializedText = "\n"

        for (data in dataToBeRead) {
            initializedText += "• $data \n"
        }

        requireView().findViewById<TextView>(R.id.fragment_certificate_data_to_be_read_text_view).text = initializedText
    }

    private fun populateBusinessUseCase(businessUseCase: String) {
        requireView().findViewById<TextView>(R.id.fragment_certificate_business_use_case_text_view).text = businessUseCase
    }

    private fun popCompleteBackStack() {
        val backStackCount = activity?.supportFragmentManager?.backStackEntryCount

        // Pops one entry, immediately, and only when the stack holds at least one.
        if (backStackCount!! > 0) {
            activity?.supportFragmentManager?.popBackStackImmediate()
        }
    }
}
