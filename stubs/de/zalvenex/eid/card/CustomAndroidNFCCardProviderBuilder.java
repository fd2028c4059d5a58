/*
 * Stand-in for the eID core SDK's NFC card provider builder (the SDK cannot be had). build() fails
 * with an IOException, as on a device, when the activity's NFC adapter is missing or switched off;
 * the provider it builds listens for the card at once.
 */
package de.zalvenex.eid.card;

import android.app.Activity;
import android.nfc.NfcAdapter;

import de.zalvenex.eid.card.api.CardProvider;

import java.io.IOException;

public class CustomAndroidNFCCardProviderBuilder {

    private Activity activity;
    private long searchTimeoutMs = 60_000L;

    public CustomAndroidNFCCardProviderBuilder activity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public CustomAndroidNFCCardProviderBuilder searchTimeoutMs(long searchTimeoutMs) {
        this.searchTimeoutMs = searchTimeoutMs;
        return this;
    }

    /** Timing of the NFC hardware; the virtual card answers at once. */
    public CustomAndroidNFCCardProviderBuilder presenceCheckDelayMs(long presenceCheckDelayMs) {
        return this;
    }

    public CustomAndroidNFCCardProviderBuilder isoDepTimeoutMs(long isoDepTimeoutMs) {
        return this;
    }

    public CustomAndroidNFCCardProviderBuilder removalCheckIntervalMs(long removalCheckIntervalMs) {
        return this;
    }

    public CardProvider build() throws IOException {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(activity);
        if (adapter == null || !adapter.isEnabled()) {
            throw new IOException("NFC is not available or not activated");
        }
        AndroidNFCCardProvider provider = new AndroidNFCCardProvider(searchTimeoutMs);
        provider.startNFC();
        return provider;
    }
}
