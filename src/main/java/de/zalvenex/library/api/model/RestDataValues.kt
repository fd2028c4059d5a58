/*
 * One value sent to the backend, with an optional verification level (the library sends none).
 */
package de.zalvenex.library.api.model

data class RestDataValues(
    val verificationLevel: String?,
    val value: String
)
