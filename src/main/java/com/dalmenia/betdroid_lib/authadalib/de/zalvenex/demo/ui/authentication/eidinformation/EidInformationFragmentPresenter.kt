/*
 * Presenter of EidInformationFragment: its contract adds no calls, so it only holds the view that
 * BasePresenterImpl attaches and detaches.
 */
package com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.authentication.eidinformation

import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.base.BasePresenterImpl

class EidInformationFragmentPresenter : BasePresenterImpl<EidInformationFragmentContract.View>(), EidInformationFragmentContract.Presenter
