/*
 * Dialog that asks for a fingerprint. While shown it listens on the fingerprint sensor with the
 * given crypto object; a recognised finger reports success with the authenticated crypto object
 * and closes the dialog, an unknown finger or a sensor error shows its text and keeps listening
 * until the user cancels. Without a crypto object (the key could not be prepared) the dialog says
 * so and does not listen.
 */
package com.zenrino.fingerprint.lib;

import android.app.DialogFragment;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenrino.poker.droid.lib.R;

/**
 * Lets a caller run one fingerprint check. The caller sets the listener and crypto object before
 * the dialog shows. Each onResume starts a listen with a new cancellation signal, and each onPause
 * cancels it. The cancellationSignal field is shared by the lifecycle methods and the callback,
 * and it marks whether a listen this dialog started is still running.
 */
public class FingerprintAuthenticationDialogFragment extends DialogFragment {

    public interface FingerprintDialogAuthListener {
        void successAuthentication(FingerprintManager.CryptoObject cryptoObject);
    }

    private FingerprintDialogAuthListener authListener;
    private FingerprintManager.CryptoObject cryptoObject;
    /**
     * Non-null only while a listen started here may still be running. Success clears it, and
     * onPause cancels and clears it.
     */
    private CancellationSignal cancellationSignal;
    private TextView statusText;

    public void setAuthListener(FingerprintDialogAuthListener listener) {
        this.authListener = listener;
    }

    public void setCryptoObject(FingerprintManager.CryptoObject cryptoObject) {
        this.cryptoObject = cryptoObject;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().setTitle(getString(R.string.fingerprint_dialog_title));
        View v = inflater.inflate(R.layout.fingerprint_dialog_container, container, false);
        statusText = (TextView) v.findViewById(R.id.fingerprint_status);
        v.findViewById(R.id.fingerprint_cancel_button).setOnClickListener(view -> dismiss());
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is checked on every resume. Without a crypto object nothing listens, and onPause
        // finds no signal to cancel.
        if (cryptoObject == null) {
            statusText.setText(R.string.fingerprint_dialog_key_unavailable);
            return;
        }
        final FingerprintManager fingerprintManager = getActivity().getSystemService(FingerprintManager.class);
        // A new signal is made each resume, because the one cancelled in the last onPause stays
        // cancelled.
        cancellationSignal = new CancellationSignal();
        fingerprintManager.authenticate(cryptoObject, cancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                // Cleared before dismiss, so the pause that follows the dismissal has nothing to
                // cancel.
                cancellationSignal = null;
                dismiss();
                if (authListener != null) {
                    authListener.successAuthentication(result.getCryptoObject());
                }
            }

            @Override
            public void onAuthenticationFailed() {
                statusText.setText(R.string.fingerprint_dialog_not_recognized);
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                statusText.setText(errString);
                // Only a timeout starts a new listen, reusing this same callback. The null check
                // stops a restart once onPause has cleared the signal. Any other error just leaves
                // its text shown.
                if (errorCode == FingerprintManager.FINGERPRINT_ERROR_TIMEOUT && cancellationSignal != null) {
                    cancellationSignal = new CancellationSignal();
                    fingerprintManager.authenticate(cryptoObject, cancellationSignal, 0, this, null);
                }
            }

            @Override
            public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                statusText.setText(helpString);
            }
        }, null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // A pause without a running listen, such as before any resume or after success, skips the
        // cancel.
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }
}
