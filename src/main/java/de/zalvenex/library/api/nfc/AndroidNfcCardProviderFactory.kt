/*
 * Builds the NFC card provider for an activity with fixed timing settings. When building throws an
 * IOException, it logs the message, calls onNfcNotActivated and returns null. Callers must
 * therefore treat null as "no provider" and leave the reporting to that callback.
 */
package de.zalvenex.library.api.nfc

import android.app.Activity

import de.zalvenex.eid.card.CustomAndroidNFCCardProviderBuilder
import de.zalvenex.eid.card.api.CardProvider
import de.zalvenex.library.api.core.CardProviderFactory
import de.zalvenex.library.api.util.LogUtil

import java.io.IOException

class AndroidNfcCardProviderFactory : CardProviderFactory {

    override fun create(activity: Activity, onNfcNotActivated: () -> Unit): CardProvider? {
        return try {
            // Card search waits up to 360,000 ms, which is six minutes.
            CustomAndroidNFCCardProviderBuilder()
                .activity(activity)
                .searchTimeoutMs(360_000L)
                .presenceCheckDelayMs(2000)
                .isoDepTimeoutMs(5000)
                .removalCheckIntervalMs(100)
                .build()
        } catch (e: IOException) {
            LogUtil.getLogger(javaClass).warn(e.localizedMessage)
            onNfcNotActivated()
            null
        }
    }
}
