/*
 * Thrown by uploadDocuments when the session takes no documents.
 */
package de.zalvenex.library.api.onsite

class UploadDocumentFeatureNotEnabledException(msg: String) : IllegalStateException(msg)
