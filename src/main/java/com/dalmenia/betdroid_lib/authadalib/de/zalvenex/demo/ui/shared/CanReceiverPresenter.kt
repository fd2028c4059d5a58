/*
 * Callback through which the CAN dialog hands the typed CAN to a presenter.
 */
package com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.shared

interface CanReceiverPresenter {
    fun setCan(canString: String)
}
