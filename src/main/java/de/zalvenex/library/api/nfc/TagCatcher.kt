/*
 * Adds a lifecycle observer wrapping the card provider to the activity's lifecycle, but only when
 * the activity is a LifecycleOwner; otherwise nothing happens.
 */
package de.zalvenex.library.api.nfc

import android.app.Activity

import androidx.lifecycle.LifecycleOwner

import de.zalvenex.eid.card.AndroidNFCCardProvider

object TagCatcher {

    @Suppress("LiftReturnOrAssignment")
    internal fun startNfcListener(cardProvider: AndroidNFCCardProvider, activity: Activity) {
        if (activity is LifecycleOwner) {

            val lifecycle = activity.lifecycle
            lifecycle.addObserver(TagCatcherStartNfcListener1(cardProvider))
        }
    }

}
