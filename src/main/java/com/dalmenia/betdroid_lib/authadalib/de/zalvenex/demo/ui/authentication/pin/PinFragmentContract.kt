/*
 * Binds the PIN screen's view, its presenter and its host activity into one MVP contract. The
 * fragment implements View and hands entered PINs to the Presenter. The Presenter reports status,
 * progress, results and library errors back through View's methods. The fragment then relays
 * results, the photo step and errors to PinFragmentCallback, which the hosting activity
 * implements.
 */
package com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.authentication.pin

import androidx.lifecycle.LiveData

import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.base.BasePresenter
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.authentication.DisplaysError
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.authentication.error.LibraryError
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.shared.CanReceiverPresenter
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.shared.CardHandlerView
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.shared.PinHandlerView

/**
 * According to the MVP contract, the presenter and view for the pin fragment must be
 * Stated here.
 */
object PinFragmentContract {
    /**
     * The View from MVP contract. The view offers several presenter functions
     */
    interface View : PinHandlerView, CardHandlerView {
        /**
         * show result in fragment
         */
        fun showResults(result: String)

        /**
         * show photo fragment
         */
        fun showPhotoFragment()

        /**
         * updates progress bar
         */
        fun showNewProgress(newProgress: Int)

        /**
         * updates fragment with status message
         */
        fun updateStatus(status: String)

        /**
         * sends errors from library to view
         */
        fun onErrorFromLib(libraryError: LibraryError)
    }

    /**
     * The Presenter from MVP contract. The presenter offers several View functions
     */
    interface Presenter: BasePresenter<View>, CanReceiverPresenter {
        /**
         * Entry point that the fragment calls with the PIN text exactly as typed, once the user
         * confirms with the keyboard's Done action.
         */
        fun startAuthenticationWithPin(secretPinNumber: String)
        /**
         * Exposes the result as LiveData, so observers receive the latest value and later updates.
         */
        fun getResult(): LiveData<String>
    }

    /**
     * Interface for communications to parent activity
     */
    interface PinFragmentCallback: DisplaysError {

        /**
         * Result string to upper layer
         */
        fun forwardResultToken(resultToken: String)

        /**
         * Take photo now
         */
        fun showPhotoFragment()
    }
}
