/*
 * Login credentials kept for fingerprint login. Gson writes the fields in this order, and
 * optionalParams is never null, so the stored JSON always starts with {"optionalParams": which is
 * how TouchIdAuthHelper.prepareResult tells JSON from a plain user/password pair.
 */
package com.zenrino.core.auth;

import java.util.HashMap;
import java.util.Map;

public class LoginCredentialsVO {
    Map<String, String> optionalParams = new HashMap<>();
    String username;
    String password;

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public Map<String, String> getOptionalParams() {
        return optionalParams;
    }
}
