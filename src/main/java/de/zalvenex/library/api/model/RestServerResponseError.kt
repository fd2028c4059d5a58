/*
 * An exception that carries a server error code and its message, both mutable.
 */
package de.zalvenex.library.api.model

data class RestServerResponseError(var code: Int, override var message: String) : Exception()
