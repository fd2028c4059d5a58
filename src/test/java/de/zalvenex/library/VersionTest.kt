/*
 * Job L7: the library's version.
 */
package de.zalvenex.library

import de.zalvenex.library.api.ZalvenexAuthenticationLibrary
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Fails whenever VERSION is changed from 4.4.0, until this expectation is updated to match.
 */
class VersionTest {
    @Test
    fun tellsItsVersion() {
        assertEquals("4.4.0", ZalvenexAuthenticationLibrary.VERSION)
    }
}
