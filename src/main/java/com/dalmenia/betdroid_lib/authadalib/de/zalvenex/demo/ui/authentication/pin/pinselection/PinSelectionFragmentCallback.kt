/*
 * Implemented by the host of the PIN selection and PIN change success screens: go on to the PIN
 * entry, either now or after the flow restarts following a successful PIN change.
 */
package com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.authentication.pin.pinselection

interface PinSelectionFragmentCallback {
    fun openPinFragmentView()
    fun openPinFragmentAfterPinChangeSuccess(isFromPinChangeSuccess: Boolean)
}
