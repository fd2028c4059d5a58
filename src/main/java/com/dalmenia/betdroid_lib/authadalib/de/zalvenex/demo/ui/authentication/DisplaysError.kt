/*
 * Lets an implementer receive a LibraryError through one method, displayError, to show it.
 */
package com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.authentication

import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.authentication.error.LibraryError

interface DisplaysError {
    fun displayError(libraryError: LibraryError)
}
