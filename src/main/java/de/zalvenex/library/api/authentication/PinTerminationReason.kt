/*
 * Why pinAuthentication ended without a result token.
 */
package de.zalvenex.library.api.authentication

enum class PinTerminationReason {
    CARD_LOST,
    CARD_BLOCKED,
    CARD_DEACTIVATED,
    EID_SESSION_EXPIRED,
    EID_INVALID,
    EID_AUTHENTICATE_ERROR,
    CERTIFICATE_PINNING_FAILED,
    GENERAL_HTTP_ERROR,
    EXTENDED_LENGTH_UNSUPPORTED,
}
