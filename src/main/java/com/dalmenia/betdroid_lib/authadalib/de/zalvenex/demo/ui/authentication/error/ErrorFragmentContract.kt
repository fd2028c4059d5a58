/*
 * Declares the empty view and presenter contracts for the error screen, plus the callback through
 * which the host learns that an error was shown.
 */
package com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.authentication.error

import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.base.BasePresenter
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.base.BaseView

object ErrorFragmentContract
{
    interface View: BaseView
    {
    }

    interface Presenter: BasePresenter<View>
    {
    }

    interface ErrorFragmentCallback
    {
        fun returnOnErrorShown(libraryError: LibraryError)
    }
}
