/*
 * Why Onsite.start ended without a session.
 */
package de.zalvenex.library.api.onsite

enum class StartTerminationReason {
    GENERAL_HTTP_ERROR,
    CERTIFICATE_PINNING_FAILED,
    NEW_MOBILE_TOKEN_NEEDED,
    INVALID_MOBILE_TOKEN,
    INCOMPATIBLE_CLIENT_VERSION,
    INVALID_PROCESS_REQUIREMENTS,
    NFC_NOT_ACTIVE,
}
