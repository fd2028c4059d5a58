/*
 * Stand-in for the eID core SDK's callback interface of the same name (the SDK cannot be had).
 * Gives the new PIN when the card accepted the transport PIN.
 */
package de.zalvenex.eid.core.api.callbacks;

import de.zalvenex.eid.core.api.passwords.PersonalIdentificationNumber;

public interface NewPinCallback {
    PersonalIdentificationNumber getNewPin();
}
