/*
 * Why the placed card cannot be used as it is.
 */
package de.zalvenex.library.api

enum class CheckFailedReason {
    NO_EID_CARD,
    /** The card has only one PIN try left, so the CAN is needed before the PIN is checked. */
    ONE_PIN_TRY_LEFT_CAN_PIN_REQUIRED,
}
