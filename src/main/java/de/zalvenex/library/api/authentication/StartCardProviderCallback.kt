/*
 * Handed to the card provider factory by start(); called when NFC is off, it ends the start with
 * NFC_NOT_ACTIVE.
 */
package de.zalvenex.library.api.authentication

internal class StartCardProviderCallback(private val startCallback: StartCallback) : () -> Unit {
    override fun invoke() {
        startCallback.onProcessTerminated(StartTerminationReason.NFC_NOT_ACTIVE)
    }
}
