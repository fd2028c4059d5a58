/*
 * Turns the library's checked digit arrays into the core's secret types.
 */
package de.zalvenex.library.api.core

import de.zalvenex.eid.core.api.passwords.CardAccessNumber
import de.zalvenex.eid.core.api.passwords.PersonalIdentificationNumber
import de.zalvenex.eid.core.api.passwords.PersonalUnblockingKey
import de.zalvenex.eid.core.api.passwords.TransportPIN

/**
 * Each function hands the array unchanged to the core type's constructor and checks nothing
 * itself; UnblockerImpl, for example, passes the array of a Puk, which checked its ten digits when
 * it was built.
 */
internal object SecretGenerator {
    fun pinFromIntArray(pin: IntArray): PersonalIdentificationNumber = PersonalIdentificationNumber(pin)

    fun canFromIntArray(can: IntArray): CardAccessNumber = CardAccessNumber(can)

    fun transportPinFromIntArray(tpin: IntArray): TransportPIN = TransportPIN(tpin)

    fun pukFromIntArray(puk: IntArray): PersonalUnblockingKey = PersonalUnblockingKey(puk)
}
