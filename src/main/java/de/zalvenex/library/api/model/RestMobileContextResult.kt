/*
 * The backend's answer when a session is finished: the result token.
 */
package de.zalvenex.library.api.model

data class RestMobileContextResult(
    val resultToken: String? = null
)
