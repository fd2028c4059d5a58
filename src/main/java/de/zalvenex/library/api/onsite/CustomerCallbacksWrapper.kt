/*
 * Both slots start null and can be set only from inside the module.
 */
package de.zalvenex.library.api.onsite

/**
 * Holds the start and authentication callbacks of an onsite process.
 */
class CustomerCallbacksWrapper {
    internal var startCallback: StartCallback? = null
    internal var authenticationCallback: AuthenticationCallback? = null
}
