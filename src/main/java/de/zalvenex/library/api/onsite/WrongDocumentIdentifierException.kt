/*
 * Thrown when a document identifier is not one the session allows.
 */
package de.zalvenex.library.api.onsite

class WrongDocumentIdentifierException : IllegalArgumentException("Document identifier not allowed for this session")
