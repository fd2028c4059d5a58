/*
 * Why an unblocking ended without success.
 */
package de.zalvenex.library.api.unblock

enum class UnblockerTerminationReason {
    NFC_NOT_ACTIVATED,
    CARD_INSUFFICIENT_STORAGE,
    CARD_DISCONNECTED_WHILE_RUNNING,
    CARD_DEACTIVATED,
    EXTENDED_LENGTH_UNSUPPORTED,
    UNBLOCK_ERROR,
}
