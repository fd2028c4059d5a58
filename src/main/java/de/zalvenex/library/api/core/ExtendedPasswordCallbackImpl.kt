/*
 * Answers the core's secret requests with the secret and CAN the caller set, whichever comes first:
 * a request waits for a missing secret (or a missing CAN where the card needs one), and a secret set
 * with no request open waits for the next request. A wrong secret or CAN is dropped, so it is never
 * tried twice, and the caller is told what the card needs next.
 */
package de.zalvenex.library.api.core

import de.zalvenex.eid.core.api.callbacks.PasswordCallback
import de.zalvenex.eid.core.api.callbacks.PasswordRequest
import de.zalvenex.eid.core.api.passwords.CardAccessNumber
import de.zalvenex.eid.core.api.passwords.Password
import de.zalvenex.library.api.CheckFailedReason
import de.zalvenex.library.api.SecretWrong
import de.zalvenex.library.api.SharedPasswordHandlingCallback

internal class ExtendedPasswordCallbackImpl<T : Password> : PasswordCallback<T> {

    private var passwordHandlingCallback: SharedPasswordHandlingCallback? = null
    /**
     * When set, a wrong secret is reported here instead (onsite: the secret is the CAN).
     */
    private var onSecretWrongForOnsite: (() -> Unit)? = null
    private var password: T? = null
    private var can: CardAccessNumber? = null
    private var openRequest: PasswordRequest<T>? = null
    private var unreportedRequest: PasswordRequest<T>? = null

    /**
     * A request that came while no handling callback was set is reported to this one.
     */
    fun setPasswordHandlingCallback(passwordHandlingCallback: SharedPasswordHandlingCallback?) {
        val unreported = synchronized(this) {
            this.passwordHandlingCallback = passwordHandlingCallback
            unreportedRequest.also { if (passwordHandlingCallback != null) unreportedRequest = null }
        }
        if (passwordHandlingCallback != null && unreported != null) report(unreported, passwordHandlingCallback, null)
    }

    @Synchronized
    fun setOnSecretWrongForOnsite(onSecretWrong: () -> Unit) {
        onSecretWrongForOnsite = onSecretWrong
    }

    @Synchronized
    fun setPasswordAndProceedIfPossible(password: T) {
        this.password = password
        proceedIfPossible()
    }

    @Synchronized
    fun setCan(can: CardAccessNumber) {
        this.can = can
        proceedIfPossible()
    }

    override fun onPasswordRequested(request: PasswordRequest<T>) {
        val handling: SharedPasswordHandlingCallback?
        val onsite: (() -> Unit)?
        synchronized(this) {
            handling = passwordHandlingCallback
            onsite = onSecretWrongForOnsite
            when (request.reason) {
                PasswordRequest.Reason.SECRET_WRONG -> password = null
                PasswordRequest.Reason.CAN_WRONG -> can = null
                else -> Unit
            }
            openRequest = request
            if (handling == null && onsite == null) unreportedRequest = request
        }
        report(request, handling, onsite)
        synchronized(this) { proceedIfPossible() }
    }

    private fun report(request: PasswordRequest<T>, handling: SharedPasswordHandlingCallback?, onsite: (() -> Unit)?) {
        when (request.reason) {
            PasswordRequest.Reason.SECRET_WRONG ->
                if (onsite != null) onsite() else handling?.onSecretWrong(secretWrongFor(request.triesLeft))
            PasswordRequest.Reason.CAN_WRONG -> handling?.onSecretWrong(SecretWrong.CAN_WRONG_CAN_PIN_REQUIRED)
            PasswordRequest.Reason.CAN_REQUIRED -> handling?.onEidCardCheckFailed(CheckFailedReason.ONE_PIN_TRY_LEFT_CAN_PIN_REQUIRED)
            else -> Unit
        }
    }

    private fun secretWrongFor(triesLeft: Int): SecretWrong =
        if (triesLeft == 1) SecretWrong.PIN_WRONG_ONE_PIN_TRY_LEFT_CAN_PIN_REQUIRED else SecretWrong.PIN_WRONG_TWO_PIN_TRIES_LEFT_PIN_REQUIRED

    private fun proceedIfPossible() {
        val request = openRequest ?: return
        val secret = password ?: return
        if (request.isCanRequired && can == null) return
        openRequest = null
        if (unreportedRequest === request) unreportedRequest = null
        request.provide(secret, if (request.isCanRequired) can else null)
    }
}
