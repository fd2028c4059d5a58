/*
 * View contract for screens that show while a card is being read: scanning started and stopped.
 */
package com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.shared

import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.base.BaseView

interface CardHandlerView : BaseView {
    fun showScanningStarted()
    fun showScanningStopped()
}
