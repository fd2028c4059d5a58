/*
 * Fragment counterpart of the activity base: the presenter is attached in onCreate and detached in
 * onDestroy, and the context handed out is the host activity.
 */
package com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.base

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Base class for all fragments.
 */
abstract class BaseFragment<V : BaseView, T : BasePresenter<in V>> : Fragment(), BaseView {

    /**
     * Subclasses should use this to get and set a presenter.
     */
    protected abstract var presenter: T

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.presenter.attachView(this as V)
    }

    override fun onDestroy() {
        this.presenter.detachView()
        super.onDestroy()
    }

    /**
     * requireActivity throws IllegalStateException while the fragment is not attached to an
     * activity.
     */
    override fun getContext(): Context = requireActivity()

}
