/*
 * Thrown when a method needs a started session (StartCallback.onSuccess) that is not there.
 */
package de.zalvenex.library.api.authentication

class StartNotSucceededException(msg: String) : IllegalStateException(msg)
