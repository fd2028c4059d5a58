/*
 * Thrown when a method needs a finished card read (pinAuthentication) that is not there.
 */
package de.zalvenex.library.api.authentication

class PinAuthenticationNotSucceededException(msg: String) : IllegalStateException(msg)
