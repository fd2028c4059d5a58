/*
 * Stands in for the sign-in service (the operator's account server that the login screen talks
 * to; not available). It runs in process. The accounts come from a settings file named by the
 * system property signin.users (default stubs/data/signin/users.json): each has a username, an
 * email, a password, a user id and a screen name, and may have a post-login workflow (a number:
 * a step the user must take on a web page after login) or a pending limit to confirm. login
 * accepts a known username or email with its password and opens a session (new SSO, partner
 * session, native user token and session key), telling the account's workflow and pending
 * limit; anything else is refused with the service's error text. verifyDevice keeps each device's super cookie: a device that
 * sends a cookie it was given before keeps it, any other gets a new one.
 */
package signin;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class SignInService {

    public static final int ERROR_INVALID_CREDENTIALS = 600;
    public static final String ERROR_INVALID_CREDENTIALS_TEXT = "The username or password you entered is incorrect.";

    private static SignInService instance;

    private final List<Account> accounts;
    private final Set<String> superCookies = new HashSet<>();
    private final Map<String, Long> lastLogins = new HashMap<>();

    public static synchronized SignInService instance() {
        if (instance == null) {
            instance = new SignInService(System.getProperty("signin.users", "stubs/data/signin/users.json"));
        }
        return instance;
    }

    SignInService(String usersFile) {
        try (Reader reader = Files.newBufferedReader(Paths.get(usersFile), StandardCharsets.UTF_8)) {
            accounts = new Gson().fromJson(reader, new TypeToken<List<Account>>() { }.getType());
        } catch (IOException e) {
            throw new IllegalStateException("Sign-in accounts file " + usersFile + " cannot be read", e);
        }
    }

    public synchronized String verifyDevice(String superCookie) {
        if (superCookie != null && superCookies.contains(superCookie)) {
            return superCookie;
        }
        final String cookie = UUID.randomUUID().toString();
        superCookies.add(cookie);
        return cookie;
    }

    public synchronized LoginResult login(String usernameOrEmail, String password) {
        for (Account account : accounts) {
            boolean sameUser = account.username.equalsIgnoreCase(usernameOrEmail)
                    || (account.email != null && account.email.equalsIgnoreCase(usernameOrEmail));
            if (sameUser && account.password.equals(password)) {
                final Long lastLogin = lastLogins.put(account.username, System.currentTimeMillis());
                return LoginResult.success(String.valueOf(account.userId), account.screenName,
                        UUID.randomUUID().toString(), UUID.randomUUID().toString(), lastLogin == null ? 0 : lastLogin,
                        account.workflow, account.pendingLimit, UUID.randomUUID().toString(), UUID.randomUUID().toString());
            }
        }
        return LoginResult.failure(ERROR_INVALID_CREDENTIALS, ERROR_INVALID_CREDENTIALS_TEXT);
    }

    static class Account {
        String username;
        String email;
        String password;
        int userId;
        String screenName;
        int workflow;
        boolean pendingLimit;
    }

    public static class LoginResult {
        public final boolean success;
        public final int errorCode;
        public final String errorMessage;
        public final String userId;
        public final String screenName;
        public final String sso;
        public final String partnerSessionId;
        public final long lastLoginTime;
        public final int workflow;
        public final boolean pendingLimit;
        public final String nativeUserToken;
        public final String nativeSessionKey;

        private LoginResult(boolean success, int errorCode, String errorMessage, String userId, String screenName,
                            String sso, String partnerSessionId, long lastLoginTime,
                            int workflow, boolean pendingLimit, String nativeUserToken, String nativeSessionKey) {
            this.success = success;
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
            this.userId = userId;
            this.screenName = screenName;
            this.sso = sso;
            this.partnerSessionId = partnerSessionId;
            this.lastLoginTime = lastLoginTime;
            this.workflow = workflow;
            this.pendingLimit = pendingLimit;
            this.nativeUserToken = nativeUserToken;
            this.nativeSessionKey = nativeSessionKey;
        }

        static LoginResult success(String userId, String screenName, String sso, String partnerSessionId, long lastLoginTime,
                                   int workflow, boolean pendingLimit, String nativeUserToken, String nativeSessionKey) {
            return new LoginResult(true, 0, null, userId, screenName, sso, partnerSessionId, lastLoginTime,
                    workflow, pendingLimit, nativeUserToken, nativeSessionKey);
        }

        static LoginResult failure(int errorCode, String errorMessage) {
            return new LoginResult(false, errorCode, errorMessage, null, null, null, null, 0, 0, false, null, null);
        }
    }
}
