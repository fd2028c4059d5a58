/*
 * Holds the library's compile-time version and name constants.
 */
package de.zalvenex.library

internal object BuildConfig {
    const val VERSION = "4.4.0"
    const val NAME = "aal-impl"
}
