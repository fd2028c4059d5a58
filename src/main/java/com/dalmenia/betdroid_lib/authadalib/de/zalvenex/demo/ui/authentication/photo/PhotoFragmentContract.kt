/*
 * Defines how the photo screen and its presenter work together: the presenter receives captured
 * images through imageTaken and reports back through View, while PhotoFragmentCallback lets the
 * hosting side receive the final result token and errors the screen cannot recover from.
 */
package com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.authentication.photo

import android.graphics.Bitmap

import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.base.BasePresenter
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.base.BaseView
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.authentication.DisplaysError
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.authentication.error.LibraryError

object PhotoFragmentContract {

    interface View : BaseView {

        fun enableControls(enable: Boolean)

        fun showHeader(header: String)

        fun onErrorRepetitionPossible(errorText: String)

        fun onErrorRepetitionNotPossible(libraryError: LibraryError)

        fun showResults(result: String)

        fun showUploadProgress(percentage: Int)

    }

    interface Presenter : BasePresenter<View> {

        fun imageTaken(image: Bitmap, angle: Float)

    }

    interface PhotoFragmentCallback : DisplaysError {

        fun forwardResultToken(resultToken: String)

    }
}
