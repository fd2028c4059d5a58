/*
 * Thrown when a PIN, transport PIN, PUK or CAN does not have the required number of digits.
 */
package de.zalvenex.library.api

class WrongSecretFormatException(override val message: String) : IllegalArgumentException(message)
