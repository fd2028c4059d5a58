/*
 * Reads the data a sign-in page passes back in an app-scheme URL, for example
 * bwin://login?username=alice&sso=TOKEN: the query parameters username and sso.
 */
package com.zenrino.utils;

import android.net.Uri;

public class BwinURLSchemeDataExtractor {

    private BwinURLSchemeDataExtractor() {
    }

    public static BwinexData extractData(String url) {
        final Uri uri = Uri.parse(url);
        return new BwinexData(uri.getQueryParameter("username"), uri.getQueryParameter("sso"));
    }
}
