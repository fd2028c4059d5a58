/*
 * Declares two private nullable path strings, both fixed at null.
 */
package com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.model

object ZalvenexConfig {

    private val zalvenexKYCPath: String? = null

    private val zalvenexConfigPath: String? = null

}
