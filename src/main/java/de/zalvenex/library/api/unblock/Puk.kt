/*
 * Wraps a PUK digit array and checks its format on construction.
 */
package de.zalvenex.library.api.unblock

import de.zalvenex.library.api.SecretValidator

class Puk(val puk: IntArray) {

    init {
        // Expects exactly ten digits.
        SecretValidator.verifySecretProperlyFormatted(puk, PUK_SIZE, "PUK")
    }

    companion object {
        private const val PUK_SIZE: Int = 10
    }
}
