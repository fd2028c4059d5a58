/*
 * Holds the attached view for presenter subclasses to call.
 */
package com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.base

/**
 * Base implementation for presenters.
 */
open class BasePresenterImpl<V : BaseView> : BasePresenter<V> {

    /**
     * Null before attachView and after detachView, so callers must null-check.
     */
    protected var view: V? = null

    // Sets the view of this presenter
    override fun attachView(view: V) {
        this.view = view
    }

    override fun detachView() {
        this.view = null
    }
}
