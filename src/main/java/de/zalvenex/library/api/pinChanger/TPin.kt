/*
 * Wraps a transport PIN digit array and checks its format on construction.
 */
package de.zalvenex.library.api.pinChanger

import de.zalvenex.library.api.SecretValidator

class TPin(val tpin: IntArray) {

    init {
        // Expects exactly five digits.
        SecretValidator.verifySecretProperlyFormatted(tpin, TPIN_SIZE, "Transport PIN")
    }

    companion object {
        private const val TPIN_SIZE: Int = 5
    }
}
