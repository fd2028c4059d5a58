/*
 * Stand-in for the eID core SDK's callback interface of the same name (the SDK cannot be had).
 * The steps of an online authentication (with PIN or CAN).
 */
package de.zalvenex.eid.core.api.callbacks;

import java.util.HashMap;

public interface AuthenticationProcessCallback {
    /** The TC token was read: who asks for the data (certificate info) and what is read. */
    void onCertificateAvailable(HashMap<String, String> certificateInfo, String[] dataToBeRead);

    void onCardFound();

    /** The card left the reader before the process ended; it may come back. */
    void onCardLost();

    void onProgress(int percentage);

    /** The card's data reached the eID server; the refresh address completes the step. */
    void onRefreshAddress(String refreshAddress, Integer signerNumber);

    /** The backend or the card did not answer in time. */
    void onConnectionTimeout();
}
