/*
 * The backend's certificate does not match the configured certificate hash.
 */
package de.zalvenex.library.api.network

internal class CertificatePinningException(cause: Throwable) : Exception(cause.message, cause)
