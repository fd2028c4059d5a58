/*
 * The web view client of the portrait table's web overlays: the progress bar shows while a page
 * loads; certificate errors are accepted only in test environments, as the table's other web
 * views do.
 */
package com.zenrino.poker.table.ui.bigtable.portrait;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.zenrino.app.PokerApplicationController;

public class PortGeneralWebViewClient extends WebViewClient {

    private final ProgressBar progressBar;

    public PortGeneralWebViewClient(Context context, ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        if (PokerApplicationController.instance().appContext().inTesting()) {
            handler.proceed();
        } else {
            handler.cancel();
        }
    }
}
