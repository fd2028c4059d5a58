/*
 * Thrown by uploadDocuments before onImagesRequired was called.
 */
package de.zalvenex.library.api.authentication

class DocumentUploadNotYetEnabledException(msg: String) : IllegalStateException(msg)
