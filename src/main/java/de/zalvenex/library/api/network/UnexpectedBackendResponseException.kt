/*
 * The backend could not be reached, or its answer was not one the library understands.
 */
package de.zalvenex.library.api.network

internal class UnexpectedBackendResponseException(message: String?, cause: Throwable? = null) : Exception(message, cause)
