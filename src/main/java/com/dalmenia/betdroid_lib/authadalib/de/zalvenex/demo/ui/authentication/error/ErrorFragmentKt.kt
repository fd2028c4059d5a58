/*
 * Bundle key under which newInstance stores the error and onCreate reads it.
 */
package com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.authentication.error

internal const val ARG_OCCURRED_ERROR: String = "arg_occurred_error"
