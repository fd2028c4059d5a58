/*
 * Told when the backend or the card could not be reached in time.
 */
package de.zalvenex.library.api

interface ConnectionTimeoutCallback {
    fun onConnectionTimeout()
}
