/*
 * Thrown by uploadAdditionalData when the given birth name and nationality do not match the fields
 * the card requires.
 */
package de.zalvenex.library.api

class WrongAdditionalDataProvidedException(override val message: String) : IllegalArgumentException(message)
