/*
 * Why Authentication.start ended without certificate information.
 */
package de.zalvenex.library.api.authentication

enum class StartTerminationReason {
    CERTIFICATE_PINNING_FAILED,
    EID_AUTHENTICATE_ERROR,
    GENERAL_HTTP_ERROR,
    INCOMPATIBLE_CLIENT_VERSION,
    INVALID_MOBILE_TOKEN,
    INVALID_PROCESS_REQUIREMENTS,
    NEW_MOBILE_TOKEN_NEEDED,
    /**
     * StartCardProviderCallback reports this when the card provider factory finds NFC switched off
     * during start.
     */
    NFC_NOT_ACTIVE,
}
