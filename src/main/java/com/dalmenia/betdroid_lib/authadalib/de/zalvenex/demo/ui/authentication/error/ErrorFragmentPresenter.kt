/*
 * Presenter of ErrorFragment: its contract adds no calls, so it only holds the view that
 * BasePresenterImpl attaches and detaches.
 */
package com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.authentication.error

import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.base.BasePresenterImpl

class ErrorFragmentPresenter : BasePresenterImpl<ErrorFragmentContract.View>(), ErrorFragmentContract.Presenter
