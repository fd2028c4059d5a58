/*
 * Why the placed card cannot be unblocked.
 */
package de.zalvenex.library.api.unblock

enum class UnblockerCheckFailedReason {
    NO_EID_CARD,
}
