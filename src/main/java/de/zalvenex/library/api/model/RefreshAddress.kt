/*
 * The address the core reports after the card was read; calling it completes the eID step at the
 * backend.
 */
package de.zalvenex.library.api.model

data class RefreshAddress(val url: String)
