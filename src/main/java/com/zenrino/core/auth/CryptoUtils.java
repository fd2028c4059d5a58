/*
 * Encrypts and decrypts short strings with an RSA key pair held in the Android keystore under one
 * fixed alias. Both encode() and getCryptoObject() first run prepare(), which loads the keystore,
 * creates the cipher and generates the pair if the alias is missing. Each then initializes the
 * shared static cipher for its own mode. The decrypt cipher is handed out in a
 * FingerprintManager.CryptoObject and later passed back to decode(). Any crypto failure deletes
 * the key entry, so the next call generates a new pair and data stored earlier can no longer be
 * decrypted.
 */
package com.zenrino.core.auth;

import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import com.zenrino.utils.LoggerD;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;

public class CryptoUtils {

    private static final String KEY_STORE = "AndroidKeyStore";
    private static final String KEY_ALIAS = "key_for_login_and_password";
    /**
     * Uses OAEP padding, the only encryption padding generateNewKey() allows for the key.
     */
    private static final String TRANSFORMATION =
            KeyProperties.KEY_ALGORITHM_RSA + '/'
            + KeyProperties.BLOCK_MODE_ECB + '/'
            + "OAEPWithSHA-256AndMGF1Padding";

    /**
     * Shared static state. prepare() replaces keyStore and cipher on every call, and initCipher()
     * uses both, so prepare() must run first.
     */
    private static Cipher cipher;
    private static KeyStore keyStore;
    private static KeyPairGenerator keyPairGenerator;

    private CryptoUtils() {

    }

    /**
     * Returns Base64 text without line breaks. Returns null if preparation or cipher setup fails
     * or encryption throws. Bytes come from the platform default charset.
     */
    static String encode(final String data) {
        try {
            if (prepare() && initCipher(Cipher.ENCRYPT_MODE)) {
                return Base64.encodeToString(cipher.doFinal(data.getBytes()), Base64.NO_WRAP);
            }
        } catch (IllegalBlockSizeException | BadPaddingException e) {
            // An encryption failure is treated as a broken key, and removing it makes the next
            // prepare() generate a new one.
            LoggerD.e("encode() Failed to encrypt the data with the generated key." + e.getMessage());
            deleteInvalidKey();
        }
        return null;
    }

    /**
     * Decrypts with the caller's cipher, normally the authenticated one from getCryptoObject(),
     * not the static field. On failure it returns null and deletes the key, leaving every stored
     * value unreadable.
     */
    static String decode(final String dataEncoded, final Cipher cipher) {
        try {
            final byte[] encodedData = Base64.decode(dataEncoded, Base64.NO_WRAP);
            return new String(cipher.doFinal(encodedData));
        } catch (IllegalBlockSizeException | BadPaddingException e) {
            LoggerD.e("decode() Failed to decode the data with the generated key." + e.getMessage());
            deleteInvalidKey();
        }
        return null;
    }

    /**
     * Short-circuits, so each step runs only if the previous one succeeded.
     */
    private static boolean prepare() {
        return getKeyStore() && getCipher() && getKey();
    }

    private static boolean getKeyStore() {
        try {
            keyStore = KeyStore.getInstance(KEY_STORE);
            keyStore.load(null);
            return true;
        } catch (KeyStoreException | IOException | NoSuchAlgorithmException | CertificateException e) {
            LoggerD.e("getKeyStore() " + e.getMessage());
            return false;
        }
    }

    /**
     * Binding the generator to the AndroidKeyStore provider makes generated pairs land in the
     * keystore under the spec's alias.
     */
    private static boolean getKeyPairGenerator() {
        try {
            keyPairGenerator = KeyPairGenerator
                    .getInstance(KeyProperties.KEY_ALGORITHM_RSA, KEY_STORE);
            return true;
        } catch (NoSuchAlgorithmException | NoSuchProviderException e) {
            LoggerD.e(e.getMessage());
            return false;
        }
    }

    private static boolean getCipher() {
        try {
            cipher = Cipher.getInstance(TRANSFORMATION);
            return true;
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            LoggerD.e("getCipher() " + e.getMessage());
            return false;
        }
    }

    private static boolean getKey() {
        try {
            // Succeeds if the alias exists or a new pair was generated. It fails only when both
            // the lookup misses and generation fails.
            if (!keyStore.containsAlias(KEY_ALIAS) && !generateNewKey()) {
                return false;
            }
            return true;
        } catch (KeyStoreException e) {
            LoggerD.e("getKey() " + e.getMessage());
            return false;
        }
    }

    /**
     * The pair may encrypt and decrypt with OAEP padding. Use of its keystore keys requires user
     * authentication, which is why decryption goes through a CryptoObject.
     */
    private static boolean generateNewKey() {
        if (getKeyPairGenerator()) {
            try {
                final KeyGenParameterSpec.Builder builder =
                        new KeyGenParameterSpec.Builder(KEY_ALIAS, KeyProperties.PURPOSE_DECRYPT | KeyProperties.PURPOSE_ENCRYPT)
                                .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512)
                                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_OAEP)
                                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                                .setUserAuthenticationRequired(true);

                // From API 24, enrolling a new fingerprint invalidates the key. initCipher() then
                // fails with an InvalidKeyException and deletes it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    builder.setInvalidatedByBiometricEnrollment(true);
                }
                keyPairGenerator.initialize(builder.build());
                keyPairGenerator.generateKeyPair();
                return true;
            } catch (Exception e) {
                LoggerD.e("generateNewKey() " + e.getMessage());
                return false;
            }
        }
        return false;
    }

    private static boolean initCipher(final int applyMode) {
        try {
            // Reloads the keystore so the key lookups below see its current entries.
            keyStore.load(null);
            switch (applyMode) {
                case Cipher.ENCRYPT_MODE:
                    initEncodeCipher(applyMode);
                    break;
                case Cipher.DECRYPT_MODE:
                    initDecodeCipher(applyMode);
                    break;
                default:
                    return false;
            }
            return true;
        } catch (KeyStoreException | CertificateException | UnrecoverableKeyException | IOException
                | NoSuchAlgorithmException | InvalidKeyException | InvalidKeySpecException
                | InvalidAlgorithmParameterException | NullPointerException e) {
            // NullPointerException is included because getCertificate() can return null for a
            // missing alias. Every failure here deletes the key so the next call starts over.
            deleteInvalidKey();
            LoggerD.e("initCipher() " + e.getMessage());
            return false;
        }
    }

    private static void initDecodeCipher(final int applyMode) throws KeyStoreException,
            NoSuchAlgorithmException, UnrecoverableKeyException, InvalidKeyException {
        PrivateKey key = (PrivateKey) keyStore.getKey(KEY_ALIAS, null);
        cipher.init(applyMode, key);
    }

    private static void initEncodeCipher(final int applyMode) throws KeyStoreException,
            InvalidKeySpecException, NoSuchAlgorithmException, InvalidKeyException,
            InvalidAlgorithmParameterException {
        PublicKey publicKey = keyStore.getCertificate(KEY_ALIAS).getPublicKey();
        // Rebuilds the public key from its X.509 encoding with a plain KeyFactory, so the cipher
        // gets an ordinary key object instead of the keystore-bound one.
        PublicKey unrestricted = KeyFactory.getInstance(publicKey.getAlgorithm()).generatePublic(
                new X509EncodedKeySpec(publicKey.getEncoded()));
        // SHA-256 is the main OAEP digest, SHA-1 is the MGF1 digest, and PSpecified.DEFAULT is the
        // empty label.
        OAEPParameterSpec spec = new OAEPParameterSpec("SHA-256", "MGF1",
                MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT);
        cipher.init(applyMode, unrestricted, spec);
    }

    private static void deleteInvalidKey() {
        // If the keystore can't be loaded, the entry is left in place.
        if (getKeyStore()) {
            try {
                keyStore.deleteEntry(KEY_ALIAS);
            } catch (KeyStoreException e) {
                LoggerD.e("deleteInvalidKey() " + e.getMessage());
            }
        }
    }

    /**
     * Returns null if preparing the key or initializing the decrypt cipher fails.
     */
    public static FingerprintManager.CryptoObject getCryptoObject() {
        if (prepare() && initCipher(Cipher.DECRYPT_MODE)){
            return new FingerprintManager.CryptoObject(cipher);
        }
        return null;
    }
}
