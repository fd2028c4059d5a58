/*
 * Stand-in for the eID core SDK's callback interface of the same name (the SDK cannot be had).
 * Asked for the process's secret (and the CAN where the card needs it); answers through the request.
 */
package de.zalvenex.eid.core.api.callbacks;

import de.zalvenex.eid.core.api.passwords.Password;

public interface PasswordCallback<T extends Password> {
    void onPasswordRequested(PasswordRequest<T> request);
}
