/*
 * Why a CAN is asked for: after a PIN check that left one try, after a wrong CAN, or when a card
 * with one try left is placed before any PIN check. DialogBuilder picks the dialog text from it.
 */
package com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.shared

enum class CanCheckStatus {
    FIRST_CAN_CHECK_PIN_CHECK_DONE,
    CAN_WRONG_PIN_CHECK_NOT_DONE,
    FIRST_CAN_CHECK_PIN_CHECK_NOT_DONE
}
