/*
 * Stand-in for the eID core SDK's card process (the SDK and the card cannot be had): runs one process
 * against the virtual card on its own thread and reports every step through the CallbackDispatcher.
 * An authentication reads the TC token from the backend (HTTPS, trusted through the JVM's trust
 * store), reports the certificate info, waits for the card and the secret, checks the secret on the
 * card (a wrong PIN uses a try; at one try left the CAN is needed first; no try left: blocked),
 * sends the card's data to the eID server address of the TC token and reports the refresh address.
 * The transport-PIN change checks the transport PIN and sets the new PIN; the unblocking checks the
 * PUK and gives the PIN its tries back.
 */
package de.zalvenex.eid.core.api.process;

import de.zalvenex.eid.card.VirtualEidCard;
import de.zalvenex.eid.core.api.callbacks.PasswordRequest;
import de.zalvenex.eid.core.api.passwords.Password;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;

final class VirtualCardProcess<T extends Password> implements CoreProcess {

    private static final int HTTP_TIMEOUT_MS = 30_000;

    private final ProcessBuilder<T> b;
    private Thread thread;
    private volatile boolean stopped;
    private boolean cardReported;

    VirtualCardProcess(ProcessBuilder<T> builder) {
        this.b = builder;
    }

    @Override
    public synchronized void start() {
        thread = new Thread(this::run, "virtual-eid-" + b.kind);
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    public synchronized void stop() {
        if (thread != null && !stopped) {
            stopped = true;
            thread.interrupt();
        }
    }

    private void run() {
        try {
            JSONObject tcToken = null;
            if (b.kind == ProcessBuilder.Kind.PIN_AUTHENTICATION || b.kind == ProcessBuilder.Kind.CAN_AUTHENTICATION) {
                tcToken = new JSONObject(http("GET", b.tcTokenUrl, null));
                HashMap<String, String> certificateInfo = new HashMap<>();
                JSONObject info = tcToken.optJSONObject("certificateInfo");
                for (Iterator<String> keys = info == null ? null : info.keys(); keys != null && keys.hasNext(); ) {
                    String key = keys.next();
                    certificateInfo.put(key, info.getString(key));
                }
                JSONArray fields = tcToken.optJSONArray("dataToBeRead");
                String[] dataToBeRead = new String[fields == null ? 0 : fields.length()];
                for (int i = 0; i < dataToBeRead.length; i++) {
                    dataToBeRead[i] = fields.getString(i);
                }
                post(() -> b.authenticationCallback.onCertificateAvailable(certificateInfo, dataToBeRead));
            }
            VirtualEidCard card = awaitCard();
            if (card == null) {
                return;
            }
            if (b.kind == ProcessBuilder.Kind.UNBLOCK_PIN) {
                if (usable(card, false)) {
                    unblock(card);
                }
                return;
            }
            if (!(b.kind == ProcessBuilder.Kind.CAN_AUTHENTICATION ? checkCan(card) : checkPin(card))) {
                return;
            }
            if (b.kind == ProcessBuilder.Kind.CHANGE_TRANSPORT_PIN) {
                card.setPin(b.newPinCallback.getNewPin().getDigits());
                post(b.resultCallback::onSuccess);
                return;
            }
            progress(40);
            http("POST", new URL(tcToken.getString("serverAddress")), card.readData().toString());
            progress(100);
            String refreshAddress = tcToken.getString("refreshAddress");
            Integer signerNumber = card.getSignerNumber();
            post(() -> b.authenticationCallback.onRefreshAddress(refreshAddress, signerNumber));
            post(b.resultCallback::onSuccess);
        } catch (InterruptedException e) {
            if (b.resultCallback != null) {
                b.callbackDispatcher.dispatch(b.resultCallback::onStopped);
            }
        } catch (SocketTimeoutException e) {
            post(b.authenticationCallback != null ? b.authenticationCallback::onConnectionTimeout : b.resultCallback::onError);
        } catch (IOException | JSONException e) {
            post(b.resultCallback::onError);
        }
    }

    /** Asks for the PIN (or transport PIN) until the card accepts it; false when the card blocked. */
    private boolean checkPin(VirtualEidCard card) throws InterruptedException {
        PasswordRequest.Reason reason = card.getPinTriesLeft() == 1 ? PasswordRequest.Reason.CAN_REQUIRED : PasswordRequest.Reason.FIRST;
        while (true) {
            boolean canRequired = card.getPinTriesLeft() == 1;
            PasswordRequest<T> request = request(reason, card.getPinTriesLeft(), canRequired);
            int[] secret = request.awaitSecret().getDigits();
            if (awaitCard() == null || !usable(card, true)) {
                return false;
            }
            if (canRequired && (request.getCan() == null || !card.checkCan(request.getCan().getDigits()))) {
                reason = PasswordRequest.Reason.CAN_WRONG;
                continue;
            }
            progress(20);
            if (b.kind == ProcessBuilder.Kind.CHANGE_TRANSPORT_PIN ? card.checkTransportPin(secret) : card.checkPin(secret)) {
                return true;
            }
            if (card.isPinBlocked()) {
                post(b.cardStatusCallback::onCardBlocked);
                return false;
            }
            reason = PasswordRequest.Reason.SECRET_WRONG;
        }
    }

    /** The card's state is known once the card was asked with the first secret; false ends the process. */
    private boolean usable(VirtualEidCard card, boolean pinNeeded) {
        if (card.isDeactivated()) {
            post(b.cardStatusCallback::onCardDeactivated);
            return false;
        }
        if (pinNeeded && card.isPinBlocked()) {
            post(b.cardStatusCallback::onCardBlocked);
            return false;
        }
        return true;
    }

    private boolean checkCan(VirtualEidCard card) throws InterruptedException {
        PasswordRequest.Reason reason = PasswordRequest.Reason.FIRST;
        while (true) {
            int[] secret = request(reason, card.getPinTriesLeft(), false).awaitSecret().getDigits();
            if (awaitCard() == null || !usable(card, false)) {
                return false;
            }
            if (card.checkCan(secret)) {
                progress(20);
                return true;
            }
            reason = PasswordRequest.Reason.SECRET_WRONG;
        }
    }

    private void unblock(VirtualEidCard card) throws InterruptedException {
        if (!card.isPinBlocked()) {
            post(b.pinStatusCallback::onPinNotBlocked);
            return;
        }
        PasswordRequest.Reason reason = PasswordRequest.Reason.FIRST;
        while (true) {
            int[] secret = request(reason, 0, false).awaitSecret().getDigits();
            if (awaitCard() == null) {
                return;
            }
            if (card.unblockWithPuk(secret)) {
                post(b.resultCallback::onSuccess);
                return;
            }
            reason = PasswordRequest.Reason.SECRET_WRONG;
        }
    }

    private PasswordRequest<T> request(PasswordRequest.Reason reason, int triesLeft, boolean canRequired) {
        PasswordRequest<T> request = new PasswordRequest<>(reason, triesLeft, canRequired);
        post(() -> b.passwordCallback.onPasswordRequested(request));
        return request;
    }

    /** The card, once it is (again) on the reader; null after the card timeout. */
    private VirtualEidCard awaitCard() throws InterruptedException {
        if (cardReported && !b.cardProvider.isCardPresent()) {
            cardReported = false;
            if (b.authenticationCallback != null) {
                post(b.authenticationCallback::onCardLost);
            }
        }
        VirtualEidCard card = b.cardProvider.waitForCard(b.config.getCardTimeoutMs());
        if (card == null) {
            post(b.authenticationCallback != null ? b.authenticationCallback::onConnectionTimeout : b.resultCallback::onError);
        } else if (!cardReported) {
            cardReported = true;
            if (b.authenticationCallback != null) {
                post(b.authenticationCallback::onCardFound);
            }
        }
        return card;
    }

    private void progress(int percentage) {
        if (b.authenticationCallback != null) {
            post(() -> b.authenticationCallback.onProgress(percentage));
        }
    }

    /** Hands a callback to the dispatcher, unless the process was stopped. */
    private void post(Runnable callback) {
        if (!stopped) {
            b.callbackDispatcher.dispatch(() -> {
                if (!stopped) {
                    callback.run();
                }
            });
        }
    }

    private String http(String method, URL url, String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setConnectTimeout(HTTP_TIMEOUT_MS);
            connection.setReadTimeout(HTTP_TIMEOUT_MS);
            connection.setRequestMethod(method);
            if (json != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            if (code >= 400) {
                throw new IOException(method + " " + url + " answered HTTP " + code);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                in.transferTo(body);
                return body.toString(StandardCharsets.UTF_8.name());
            }
        } finally {
            connection.disconnect();
        }
    }
}
