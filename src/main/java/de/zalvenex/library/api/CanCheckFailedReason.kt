/*
 * Why the placed card cannot be used for an onsite CAN authentication.
 */
package de.zalvenex.library.api

enum class CanCheckFailedReason {
    NO_EID_CARD,
}
