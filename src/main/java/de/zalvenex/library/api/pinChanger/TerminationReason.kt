/*
 * Why a PIN change ended without success.
 */
package de.zalvenex.library.api.pinChanger

enum class TerminationReason {
    NFC_NOT_ACTIVATED,
    CARD_INSUFFICIENT_STORAGE,
    CARD_REMOVED_ON_PROCESS_COMPLETED,
    CARD_DISCONNECTED_WHILE_RUNNING,
    CARD_BLOCKED,
    CARD_DEACTIVATED,
    EXTENDED_LENGTH_UNSUPPORTED,
    PIN_CHANGE_ERROR,
}
