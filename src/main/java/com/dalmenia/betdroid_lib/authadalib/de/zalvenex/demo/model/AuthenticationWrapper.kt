/*
 * Keeps one shared Authentication instance. setConfigPath must set the URL first.
 * createNewAuthentication then builds a config from that URL, the fixed hash and the activity.
 * getAuthentication returns the latest instance, and isAuthenticationInitialized tells whether one
 * exists yet.
 */
package com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.model

import android.app.Activity
import de.zalvenex.library.api.ZalvenexAuthenticationLibrary
import de.zalvenex.library.api.ZalvenexAuthenticationLibraryConfig
import de.zalvenex.library.api.authentication.Authentication
import java.net.URL

object AuthenticationWrapper {

    /**
     * Authentication instance to execute identification and authentication tasks (singleton).
     */
    private lateinit var authentication: Authentication

    private var STAGING_URL = ""

    private val CERT_HASH get() = System.getProperty("zalvenex.certHash", "sha256/klO23nT2ehFDXCfx3eHTDRESMz3asj1muO+4aIdjiuY=")

    /**
     * Creates a new [Authentication] for the given activity.
     */
    fun createNewAuthentication(activity: Activity) {
        // URL(STAGING_URL) throws MalformedURLException while the URL is still empty.
        val config: ZalvenexAuthenticationLibraryConfig = ZalvenexAuthenticationLibraryConfig.newInstance(
            URL(STAGING_URL),
            CERT_HASH,
            activity
        )
        // Each call replaces any earlier instance.
        authentication = ZalvenexAuthenticationLibrary.authenticate(config)
    }

    fun getAuthentication(): Authentication {
        // Throws UninitializedPropertyAccessException if called before createNewAuthentication.
        return authentication
    }

    /**
     * Set *STAGING_URL*.
     */
    fun setConfigPath(stagingURL: String) {
        STAGING_URL = stagingURL
    }

    val isAuthenticationInitialized: Boolean
        get() {
            return ::authentication.isInitialized
        }

}
