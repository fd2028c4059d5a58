/*
 * Expands named placeholders written as {name} (for example {session:sso} or {app:product-id})
 * with values from an IVariableResolver. A placeholder the resolver answers with null is left as
 * it is, so a missing value stays visible in the result.
 */
package com.zenrino.utils;

public class NamedMessageFormat {

    public interface IVariableResolver {
        String get(String variable);
    }

    private NamedMessageFormat() {
    }

    public static String format(String pattern, IVariableResolver resolver) {
        if (pattern == null) {
            return null;
        }
        StringBuilder out = new StringBuilder(pattern.length());
        int pos = 0;
        while (pos < pattern.length()) {
            int open = pattern.indexOf('{', pos);
            int close = open < 0 ? -1 : pattern.indexOf('}', open + 1);
            if (open < 0 || close < 0) {
                out.append(pattern, pos, pattern.length());
                break;
            }
            out.append(pattern, pos, open);
            String name = pattern.substring(open + 1, close);
            String value = resolver.get(name);
            out.append(value != null ? value : pattern.substring(open, close + 1));
            pos = close + 1;
        }
        return out.toString();
    }
}
