/*
 * Pairs a session id with an identification result token as one payload.
 */
package com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.model

data class EidInformationRequestBody(
    val sessionId: String,
    val identificationResultToken: String
)
