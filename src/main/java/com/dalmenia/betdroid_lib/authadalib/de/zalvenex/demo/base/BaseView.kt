package com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.base

import android.content.Context

/**
 * Interface for all UI classes
 */
interface BaseView {
    /**
     * @return Returns the context of this view.
     */
    fun getContext(): Context
}

/** Property form of [BaseView.getContext], as callers write `view!!.context`. */
val BaseView.context: Context get() = getContext()
