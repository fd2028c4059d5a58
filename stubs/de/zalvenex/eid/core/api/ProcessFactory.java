/*
 * Stand-in for the eID core SDK's process factory (the SDK cannot be had): one builder per kind of
 * card process.
 */
package de.zalvenex.eid.core.api;

import de.zalvenex.eid.core.api.passwords.CardAccessNumber;
import de.zalvenex.eid.core.api.passwords.PersonalIdentificationNumber;
import de.zalvenex.eid.core.api.passwords.PersonalUnblockingKey;
import de.zalvenex.eid.core.api.passwords.TransportPIN;
import de.zalvenex.eid.core.api.process.ProcessBuilder;

public final class ProcessFactory {

    ProcessFactory() {
    }

    public ProcessBuilder<TransportPIN> changeTransportPin() {
        return new ProcessBuilder<>(ProcessBuilder.Kind.CHANGE_TRANSPORT_PIN);
    }

    public ProcessBuilder<PersonalIdentificationNumber> pinAuthentication() {
        return new ProcessBuilder<>(ProcessBuilder.Kind.PIN_AUTHENTICATION);
    }

    public ProcessBuilder<CardAccessNumber> canAuthentication() {
        return new ProcessBuilder<>(ProcessBuilder.Kind.CAN_AUTHENTICATION);
    }

    public ProcessBuilder<PersonalUnblockingKey> unblockPin() {
        return new ProcessBuilder<>(ProcessBuilder.Kind.UNBLOCK_PIN);
    }
}
