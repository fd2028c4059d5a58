/*
 * Presenter of CertificateFragment: its contract adds no calls, so it only holds the view that
 * BasePresenterImpl attaches and detaches.
 */
package com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.authentication.certificate

import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.base.BasePresenterImpl

class CertificateFragmentPresenter : BasePresenterImpl<CertificateFragmentContract.View>(), CertificateFragmentContract.Presenter
