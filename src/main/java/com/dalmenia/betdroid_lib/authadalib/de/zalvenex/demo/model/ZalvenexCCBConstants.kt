/*
 * Groups fixed string keys and values for event names, parameters and a verification token.
 */
package com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.model

object ZalvenexCCBConstants {
    const val CCB_PARAMETERS = "parameters"
    const val CCB_EVENT_NAME = "eventName"
    const val IDNOW_INITIATE_EVENT = "initiateIdNow"
    const val IDNOW_VERIFICATION_TOKEN = "verificationToken"
    const val IDNOW_COMPANY_ID = "GVC"
    const val IDNOW_REFERENCEID = "referenceId"
}
