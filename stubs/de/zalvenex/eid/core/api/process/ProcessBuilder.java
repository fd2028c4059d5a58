/*
 * Stand-in for the eID core SDK's process builder (the SDK cannot be had). Which setters a process
 * needs depends on its kind: the TC token URL and an AuthenticationProcessCallback for the
 * authentications, the NewPinCallback for the transport-PIN change, the PinStatusCallback for the
 * unblocking.
 */
package de.zalvenex.eid.core.api.process;

import de.zalvenex.eid.callback.CallbackDispatcher;
import de.zalvenex.eid.card.api.CardProvider;
import de.zalvenex.eid.core.api.CoreConfig;
import de.zalvenex.eid.core.api.callbacks.AuthenticationProcessCallback;
import de.zalvenex.eid.core.api.callbacks.CardStatusCallback;
import de.zalvenex.eid.core.api.callbacks.NewPinCallback;
import de.zalvenex.eid.core.api.callbacks.PasswordCallback;
import de.zalvenex.eid.core.api.callbacks.PinStatusCallback;
import de.zalvenex.eid.core.api.callbacks.ResultCallback;
import de.zalvenex.eid.core.api.passwords.Password;

import java.net.URL;

public final class ProcessBuilder<T extends Password> {

    public enum Kind { CHANGE_TRANSPORT_PIN, PIN_AUTHENTICATION, CAN_AUTHENTICATION, UNBLOCK_PIN }

    final Kind kind;
    CoreConfig config = new CoreConfig(60_000L);
    URL tcTokenUrl;
    CardProvider cardProvider;
    CallbackDispatcher callbackDispatcher;
    CardStatusCallback cardStatusCallback;
    ResultCallback resultCallback;
    PasswordCallback<T> passwordCallback;
    NewPinCallback newPinCallback;
    AuthenticationProcessCallback authenticationCallback;
    PinStatusCallback pinStatusCallback;

    public ProcessBuilder(Kind kind) {
        this.kind = kind;
    }

    public ProcessBuilder<T> config(CoreConfig config) {
        this.config = config;
        return this;
    }

    public ProcessBuilder<T> tcTokenUrl(URL tcTokenUrl) {
        this.tcTokenUrl = tcTokenUrl;
        return this;
    }

    public ProcessBuilder<T> cardProvider(CardProvider cardProvider) {
        this.cardProvider = cardProvider;
        return this;
    }

    public ProcessBuilder<T> callbackDispatcher(CallbackDispatcher callbackDispatcher) {
        this.callbackDispatcher = callbackDispatcher;
        return this;
    }

    public ProcessBuilder<T> cardStatusCallback(CardStatusCallback cardStatusCallback) {
        this.cardStatusCallback = cardStatusCallback;
        return this;
    }

    public ProcessBuilder<T> resultCallback(ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
        return this;
    }

    public ProcessBuilder<T> passwordCallback(PasswordCallback<T> passwordCallback) {
        this.passwordCallback = passwordCallback;
        return this;
    }

    public ProcessBuilder<T> newPinCallback(NewPinCallback newPinCallback) {
        this.newPinCallback = newPinCallback;
        return this;
    }

    public ProcessBuilder<T> authenticationCallback(AuthenticationProcessCallback authenticationCallback) {
        this.authenticationCallback = authenticationCallback;
        return this;
    }

    public ProcessBuilder<T> pinStatusCallback(PinStatusCallback pinStatusCallback) {
        this.pinStatusCallback = pinStatusCallback;
        return this;
    }

    public CoreProcess build() {
        if (cardProvider == null || callbackDispatcher == null || passwordCallback == null) {
            throw new IllegalStateException("cardProvider, callbackDispatcher and passwordCallback are required");
        }
        return new VirtualCardProcess<>(this);
    }
}
