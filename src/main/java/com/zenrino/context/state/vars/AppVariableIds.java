/*
 * String keys for template variables, grouped in nested classes by a "session:" or "app:" prefix.
 * Resolvers switch on these constants, and a switch can't hold two equal case labels, so values
 * must stay distinct within any one resolver.
 */
package com.zenrino.context.state.vars;

@SuppressWarnings("unused")
public class AppVariableIds {

    public static class session {
        public static final String SSO = "session:sso";
        public static final String PARTNER_SSO = "session:partner-sso";
        /**
         * AppSessionVariablesResolver has no case for this key, so it resolves to null there.
         */
        public static final String BACKEND_SSO = "session:backend-sso";

        public static final String userLoginId = "session:login-id";
        public static final String userScreenName = "session:user-screen-names";
    }

    public static class app {
        public static final String channelId = "app:channel-id";
        public static final String productId = "app:product-id";

        /**
         * None of these four has a case in the resolvers here, so they go to a parent resolver or
         * come back null.
         */
        public static final String appName = "app:name";
        public static final String appVersion = "app:version";
        public static final String langId = "app:lang-id";
        public static final String langIdIso = "app:lang-id-iso";
    }


}
