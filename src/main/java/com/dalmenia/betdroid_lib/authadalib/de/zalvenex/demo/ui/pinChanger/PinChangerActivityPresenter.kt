/*
 * Presenter of PinChangerActivity: its contract adds no calls, so it only holds the view that
 * BasePresenterImpl attaches and detaches.
 */
package com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.pinChanger

import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.base.BasePresenterImpl

class PinChangerActivityPresenter : BasePresenterImpl<PinChangerActivityContract.View>(), PinChangerActivityContract.Presenter
