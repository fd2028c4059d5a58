/*
 * Reads the credentials a sibling app publishes through its content provider for migration. The
 * provider is readable only by apps of the same signer; the value it holds is the credentials
 * text in Base64 (UTF-8), which decrypt turns back into text ("user/password" or the JSON of
 * LoginCredentialsVO). Text that is not Base64 throws IllegalArgumentException.
 */
package com.zenrino.core.auth;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class ProviderCrypto {

    public String decrypt(String encrypted) {
        return new String(Base64.decode(encrypted, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
