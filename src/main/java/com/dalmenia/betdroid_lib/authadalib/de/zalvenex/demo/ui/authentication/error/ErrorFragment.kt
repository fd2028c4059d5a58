/*
 * Shows one LibraryError as a screen of four text views and a button, and reports back when the
 * user taps that button. newInstance stores the error in the arguments under ARG_OCCURRED_ERROR.
 * onCreate reads it back into libraryError, and onViewCreated fills the views from its string
 * resources. The host must pass a callback through setCallback, and a tap hands the same error to
 * returnOnErrorShown.
 */
package com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.authentication.error

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.R
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.base.BaseFragment

class ErrorFragment: BaseFragment<ErrorFragmentContract.View,ErrorFragmentContract.Presenter>(),ErrorFragmentContract.View
{
    // Null when the arguments hold no error; the views then show their fallback captions and a tap
    // on the button does nothing.
    private var libraryError: LibraryError? = null
    // Must be set through setCallback before the button is tapped while an error is present, or
    // reading this lateinit property throws.
    private lateinit var errorFragmentCallback: ErrorFragmentContract.ErrorFragmentCallback

    override var presenter: ErrorFragmentContract.Presenter = ErrorFragmentPresenter()

    companion object
    {
        // The error travels as a Parcelable inside the arguments bundle, so it is still there when
        // the system recreates the fragment from its arguments.
        fun newInstance(occurredLibraryError: LibraryError): ErrorFragment
        {
            val errorFragment: ErrorFragment = ErrorFragment()
            val bundle = Bundle()
            bundle.putParcelable(ARG_OCCURRED_ERROR, occurredLibraryError)
            errorFragment.arguments = bundle
            return errorFragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // Missing arguments or a missing key both leave libraryError null.
            it.getParcelable<LibraryError>(ARG_OCCURRED_ERROR)?.let {
                libraryError = it
            }
        }
    }

    fun setCallback(errorFragmentCallback: ErrorFragmentContract.ErrorFragmentCallback)
    {
        this.errorFragmentCallback = errorFragmentCallback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        return inflater.inflate(R.layout.fragment_error, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        var button: Button = requireView().findViewById(R.id.fragment_error_button)
        // Each view falls back to a generic caption when no error was passed; for example, the
        // button then reads btn_caption_close.
        button.setText(libraryError?.buttonStringRes ?: R.string.btn_caption_close)

        var textView: TextView = requireView().findViewById(R.id.fragment_error_tv_error_source_value)
        textView.setText(libraryError?.errorSourceStringRes ?: R.string.error_source_caption)

        textView = requireView().findViewById(R.id.fragment_error_tv_callback_value)
        textView.setText(libraryError?.callbackStringRes ?: R.string.error_callback_caption)

        textView = requireView().findViewById(R.id.fragment_error_tv_descr_value)
        textView.setText(libraryError?.descrStringRes ?: R.string.error_descr_caption)

        textView = requireView().findViewById(R.id.fragment_error_tv_user_message_value)
        textView.setText(libraryError?.userMessageStringRes ?: R.string.error_user_message_caption)

        // Runs after the views are filled, since it looks up the same button through requireView.
        initButton()
    }

    private fun initButton()
    {
        val button: Button = requireView().findViewById(R.id.fragment_error_button)

        button.setOnClickListener(object : View.OnClickListener
        {
            override fun onClick(view: View?)
            {
                // With no error set the tap is ignored, and the callback is never read.
                libraryError?.let {
                    errorFragmentCallback.returnOnErrorShown(it)
                }
            }
        })
    }
}
