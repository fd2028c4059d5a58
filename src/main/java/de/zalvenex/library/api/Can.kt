/*
 * Wraps a CAN digit array and checks its format on construction.
 */
package de.zalvenex.library.api

class Can(val can: IntArray) {

    init {
        // Expects exactly six digits.
        SecretValidator.verifySecretProperlyFormatted(can, CAN_SIZE, "CAN")
    }

    companion object {
        private const val CAN_SIZE: Int = 6
    }
}
