/*
 * What a web screen's state asks of its container: load pages, walk the history, stop loading,
 * and reach the top panel.
 */
package com.zenrino.ui.state;

import com.zenrino.ui.view.ITopPanelContainer;

public interface IGeneralWebActivityContainer {
    void attachToState(IGeneralWebActivityState state);

    void loadUrl(String url);

    void loadUrlLocal(String url);

    String getCurrentUrl();

    void webViewStopLoading();

    boolean canWebViewGoBack();

    boolean canWebViewGoForward();

    void webViewGoBack();

    void webViewGoForward();

    void setForwardButtonEnabled(boolean enabled);

    void clearWebViewCache(boolean clear);

    boolean isFileCameraOpen();

    void setFileCameraOpen(boolean open);

    ITopPanelContainer getTopPanelContainer();
}
