/*
 * A failed document upload that may be repeated with the same images.
 */
package de.zalvenex.library.api

enum class UploadDocumentsError {
    CERTIFICATE_PINNING_FAILED,
    GENERAL_HTTP_ERROR,
}
