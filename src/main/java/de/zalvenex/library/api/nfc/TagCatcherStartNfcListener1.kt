/*
 * Listens for NFC cards while the activity is in the foreground: starts the card provider's NFC on
 * resume and stops it on pause.
 */
package de.zalvenex.library.api.nfc

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import de.zalvenex.eid.card.AndroidNFCCardProvider

internal class TagCatcherStartNfcListener1(private val cardProvider: AndroidNFCCardProvider) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        cardProvider.startNFC()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        cardProvider.stopNFC()
    }
}
