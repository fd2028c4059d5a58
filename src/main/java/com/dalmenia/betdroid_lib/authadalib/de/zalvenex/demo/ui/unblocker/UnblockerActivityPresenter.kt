/*
 * Presenter of UnblockerActivity: its contract adds no calls, so it only holds the view that
 * BasePresenterImpl attaches and detaches.
 */
package com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.unblocker

import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.base.BasePresenterImpl

class UnblockerActivityPresenter : BasePresenterImpl<UnblockerActivityContract.View>(), UnblockerActivityContract.Presenter
