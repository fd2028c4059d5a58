package com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.base

/**
 * Base class for presenters.
 */
interface BasePresenter<V : BaseView> {

    /**
     * Attach a [BaseView] to this presenter.
     */
    fun attachView(view: V)

    /**
     * Detaches a [BaseView] from the presenter.
     */
    fun detachView()
}
