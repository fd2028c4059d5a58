/*
 * Where a URL handed to the URL scheme manager came from.
 */
package com.zenrino.scheme;

public class UrlSchemeBaseSourceTags {
    public static final String GENERIC_WEB = "generic_web";
}
