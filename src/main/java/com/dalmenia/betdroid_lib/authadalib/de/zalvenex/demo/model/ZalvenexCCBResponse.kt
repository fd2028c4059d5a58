/*
 * The host's authentication response, kept as one process-wide instance: the mobile token, the
 * reference id and the session id that the host received. Empty until the host fills it.
 */
package com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.model

class ZalvenexCCBResponse private constructor() {
    var authMobileToken: String = ""
    var authReferenceId: String? = null
    var authSessionId: String? = null

    companion object {
        private val instance = ZalvenexCCBResponse()

        fun getInstance(): ZalvenexCCBResponse = instance
    }
}
