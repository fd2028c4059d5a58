/*
 * Why an additional-data upload ended without a result token.
 */
package de.zalvenex.library.api

enum class UploadAdditionalDataTerminationReason {
    CERTIFICATE_PINNING_FAILED,
    GENERAL_HTTP_ERROR,
    NEW_MOBILE_TOKEN_NEEDED,
}
