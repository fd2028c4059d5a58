/*
 * Both slots start null and can be set only from inside the module.
 */
package de.zalvenex.library.api.authentication

/**
 * Holds the start and authentication callbacks of an authentication process.
 */
class CustomerCallbacksWrapper {
    internal var startCallback: StartCallback? = null
    internal var authenticationCallback: AuthenticationCallback? = null
}
