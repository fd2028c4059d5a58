/*
 * Callbacks a web container makes into its state: load start, finish and failure, a chance to
 * intercept a URL or a native message, and the back, forward and close buttons. A true result from
 * the two boolean methods means the state consumed the input.
 */
package com.zenrino.ui.state;

public interface IGeneralWebActivityState {
    void webViewDidStartLoad(IGeneralWebActivityContainer container, String url);
    void webViewDidFinishLoad(IGeneralWebActivityContainer container, String url);
    void webViewDidFailLoadWithError(IGeneralWebActivityContainer container, int error);
    boolean webViewShouldOverrideUrlLoading(IGeneralWebActivityContainer container,String url);
    boolean listenMessageToNative(IGeneralWebActivityContainer container,String url);
    void onMessageToNative(String name, String params, String action, String screen, String block, long eventType);
    void onWebBackPressed(IGeneralWebActivityContainer container);
    void onWebForwardPressed(IGeneralWebActivityContainer container);
    void onCloseButtonPressed(IGeneralWebActivityContainer container);
}
