/*
 * Thrown when a document field is not one the session allows.
 */
package de.zalvenex.library.api.onsite

class WrongFieldIdentifierException : IllegalArgumentException("Document field not allowed for this session")
