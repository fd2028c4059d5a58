/*
 * Wraps a PIN digit array and checks its format on construction.
 */
package de.zalvenex.library.api.authentication

import de.zalvenex.library.api.SecretValidator

class Pin(val pin: IntArray) {

    init {
        // Expects exactly six digits.
        SecretValidator.verifySecretProperlyFormatted(pin, PIN_SIZE, "PIN")
    }

    companion object {
        private const val PIN_SIZE: Int = 6
    }
}
