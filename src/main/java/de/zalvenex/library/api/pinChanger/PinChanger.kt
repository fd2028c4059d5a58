/*
 * Declares the transport-PIN change entry point. Through CanReceiver and Stoppable, an
 * implementation also accepts a CAN and can be stopped; outcomes arrive only through the passed
 * callback.
 */
package de.zalvenex.library.api.pinChanger

import android.app.Activity

import de.zalvenex.library.api.CanReceiver
import de.zalvenex.library.api.Stoppable
import de.zalvenex.library.api.authentication.Pin

interface PinChanger : CanReceiver, Stoppable {

    /**
     * Changes an EID card's transport PIN.
     *
     * @param activity Activity to perform the contactless communication.
     */
    fun changeFiveDigitPin(
        oldFiveDigitPin: TPin,
        newSixDigitPin: Pin,
        activity: Activity,
        pinChangerCallback: PinChangerCallback,
    )
}
