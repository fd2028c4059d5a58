/*
 * The backend did not answer in time.
 */
package de.zalvenex.library.api.network

internal class NetworkTimeoutException(cause: Throwable) : Exception(cause.message, cause)
