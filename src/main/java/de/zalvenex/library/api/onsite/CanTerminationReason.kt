/*
 * Why canAuthentication ended without reading the card.
 */
package de.zalvenex.library.api.onsite

enum class CanTerminationReason {
    NEW_MOBILE_TOKEN_NEEDED,
    CARD_LOST,
    EID_AUTHENTICATE_ERROR,
    EXTENDED_LENGTH_UNSUPPORTED,
    CERTIFICATE_PINNING_FAILED,
    GENERAL_HTTP_ERROR,
    EID_INVALID,
    EID_SESSION_EXPIRED,
}
