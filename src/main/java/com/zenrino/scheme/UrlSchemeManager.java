/*
 * Decides which URLs the app handles natively instead of loading them in a web view. Web pages
 * (http, https, file, about, data, javascript) are not handled; a URL of any other scheme (tel:,
 * mailto:, market:, another app's scheme) is handed to the system to open. No native messages are
 * known, so handleMessageToNative consumes none.
 */
package com.zenrino.scheme;

import android.net.Uri;

import com.zenrino.core.ui.factory.NativeUtilityFactory;
import com.zenrino.core.ui.state.IActivityState;

import java.util.Arrays;
import java.util.List;

public class UrlSchemeManager {

    private static final List<String> WEB_SCHEMES = Arrays.asList("http", "https", "file", "about", "data", "javascript");

    public boolean handle(IActivityState source, String sourceTag, String url) {
        final String scheme = Uri.parse(url).getScheme();
        if (scheme == null || WEB_SCHEMES.contains(scheme.toLowerCase())) {
            return false;
        }
        NativeUtilityFactory.instance().openExternalUrl(url);
        return true;
    }

    public boolean handleMessageToNative(IActivityState source, String message) {
        return false;
    }
}
