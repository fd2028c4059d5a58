/*
 * Holds the endpoint, certHash and Activity the library needs to authenticate. The private
 * constructor forces creation through newInstance, which enforces the https check.
 */
package de.zalvenex.library.api

import android.app.Activity
import java.net.MalformedURLException
import java.net.URL

class ZalvenexAuthenticationLibraryConfig private constructor (
    val endpoint: URL,
    val certHash: String,
    val activity: Activity
) {
    companion object {
        fun newInstance(endpoint: URL, certHash: String, activity: Activity): ZalvenexAuthenticationLibraryConfig {
            if (!isUrlValid(endpoint)) {
                throw MalformedURLException("Proper endpoint URL must be provided that starts with https")
            }
            return ZalvenexAuthenticationLibraryConfig(endpoint, certHash, activity)
        }

        private fun isUrlValid(endpoint: URL): Boolean {
            // Only the protocol is compared, so host, port and path are accepted as given.
            return endpoint.protocol == "https"
        }
    }
}
