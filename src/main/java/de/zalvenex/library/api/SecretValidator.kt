/*
 * Checks the digit arrays of the secrets (PIN, transport PIN, PUK, CAN) before they reach the core.
 */
package de.zalvenex.library.api

internal object SecretValidator {

    /**
     * Throws WrongSecretFormatException unless the secret has exactly size entries, each a single
     * digit 0..9. The name is used in the message, e.g. "CAN must consist of 6 digits".
     */
    fun verifySecretProperlyFormatted(secret: IntArray, size: Int, name: String) {
        if (secret.size != size || secret.any { it !in 0..9 }) {
            throw WrongSecretFormatException("$name must consist of $size digits")
        }
    }
}
