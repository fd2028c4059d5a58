/*
 * Tells which secret was wrong and what the card needs next.
 */
package de.zalvenex.library.api

enum class SecretWrong {
    /** Two PIN tries are left; the PIN alone is asked for again. */
    PIN_WRONG_TWO_PIN_TRIES_LEFT_PIN_REQUIRED,
    /** One PIN try is left; the card now needs the CAN and then the PIN. */
    PIN_WRONG_ONE_PIN_TRY_LEFT_CAN_PIN_REQUIRED,
    /** The CAN was wrong; the CAN is asked for again (the PIN try is not used). */
    CAN_WRONG_CAN_PIN_REQUIRED,
}
