/*
 * View contract for PIN screens: prompting for a CAN with a given status and clearing the PIN
 * input.
 */
package com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.shared

import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.base.BaseView

interface PinHandlerView: BaseView {
    fun askForCan(canCheckStatus: CanCheckStatus)
    fun clearPinInput()
}
