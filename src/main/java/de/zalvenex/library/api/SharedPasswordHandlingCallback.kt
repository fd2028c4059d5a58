/*
 * The secret-related outcomes shared by the authentication and the PIN change: a wrong secret with
 * what is needed next, and a failed check of the placed card.
 */
package de.zalvenex.library.api

interface SharedPasswordHandlingCallback {
    fun onSecretWrong(triesLeft: SecretWrong)
    fun onEidCardCheckFailed(failedReason: CheckFailedReason)
}
