package com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.model

/**
 * Session data returned in a response
 */
data class SessionDataResponseBody(
    val sessionId: String,
    val mobileToken: String,
    val marketUri: String,
    val deeplinkUri: String
)
