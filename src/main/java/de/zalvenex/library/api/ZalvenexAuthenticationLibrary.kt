/*
 * Serves as the library's single entry point, handing out implementations behind the public
 * interfaces.
 */
package de.zalvenex.library.api

import de.zalvenex.library.BuildConfig
import de.zalvenex.library.api.authentication.Authentication
import de.zalvenex.library.api.authentication.AuthenticationImpl
import de.zalvenex.library.api.pinChanger.PinChanger
import de.zalvenex.library.api.pinChanger.PinChangerImpl
import de.zalvenex.library.api.unblock.Unblocker
import de.zalvenex.library.api.unblock.UnblockerImpl

object ZalvenexAuthenticationLibrary {

    /**
     * Compile-time constant copied from BuildConfig, so callers can read it without touching the
     * internal object.
     */
    const val VERSION = BuildConfig.VERSION

    /**
     * Builds a new AuthenticationImpl on every call with the given validated config.
     */
    fun authenticate(zalvenexAuthenticationLibraryConfig: ZalvenexAuthenticationLibraryConfig): Authentication =
        AuthenticationImpl(zalvenexAuthenticationLibraryConfig)

    /**
     * Returns a fresh PinChangerImpl each time; it takes no config.
     */
    fun pinChanger(): PinChanger {
        return PinChangerImpl()
    }

    fun unblocker(): Unblocker {
        return UnblockerImpl()
    }
}
