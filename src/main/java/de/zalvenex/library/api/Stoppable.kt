/*
 * Ends a running process and drops its callbacks.
 */
package de.zalvenex.library.api

interface Stoppable {
    fun stop()
}
