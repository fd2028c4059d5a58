/*
 * Gives the core the new PIN once the card accepted the transport PIN.
 */
package de.zalvenex.library.api.core

import de.zalvenex.eid.core.api.callbacks.NewPinCallback
import de.zalvenex.eid.core.api.passwords.PersonalIdentificationNumber

internal class NewPinCallbackImpl(private val newPin: PersonalIdentificationNumber) : NewPinCallback {
    override fun getNewPin(): PersonalIdentificationNumber = newPin
}
