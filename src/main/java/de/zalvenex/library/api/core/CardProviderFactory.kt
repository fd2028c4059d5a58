/*
 * Builds the card provider for an activity; reports through onNfcNotActivated and returns null when
 * NFC is off.
 */
package de.zalvenex.library.api.core

import android.app.Activity
import de.zalvenex.eid.card.api.CardProvider

interface CardProviderFactory {
    fun create(activity: Activity, onNfcNotActivated: () -> Unit): CardProvider?
}
