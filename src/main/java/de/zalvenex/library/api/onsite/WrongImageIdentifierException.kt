/*
 * Thrown when an image's photo identifier is not one the session allows.
 */
package de.zalvenex.library.api.onsite

class WrongImageIdentifierException : IllegalArgumentException("Photo identifier not allowed for this session")
