/*
 * A document upload that cannot be repeated in this session.
 */
package de.zalvenex.library.api

enum class UploadTerminationReason {
    NEW_MOBILE_TOKEN_NEEDED,
}
