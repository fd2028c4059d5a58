/*
 * Stands in for the browser engine behind android.webkit.WebView, which Robolectric lacks (its
 * ShadowWebView only records the address). On loadUrl of an http(s) address it fetches the page
 * off the main thread and tells the view's WebViewClient on the main thread as a device's engine would:
 * onPageStarted, then onPageFinished (onReceivedError first when the server can't be reached);
 * the chrome client gets the page's title. The view shows the page's text (Android's own
 * Html.fromHtml, links underlined) and getTitle gives the page's <title>. A tap on a link
 * (tapLink, the start command's click on a link's text) asks the client's
 * shouldOverrideUrlLoading first and loads the link only when the app lets it through. Used by
 * the start command (Launch) and the web page test through @Config(shadows = ...).
 */
package launch;

import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.robolectric.util.reflector.Reflector.reflector;

@Implements(WebView.class)
public class ShadowLoadingWebView extends ShadowWebView {

    private static final Pattern TITLE = Pattern.compile("<title>(.*?)</title>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    private static final Pattern BODY = Pattern.compile("<body[^>]*>(.*)</body>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    @RealObject
    private WebView view;
    private String pageTitle;
    private Spanned page;

    @Override
    @Implementation
    protected void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        super.loadUrl(url, additionalHttpHeaders);
        if (!url.startsWith("http:") && !url.startsWith("https:")) return;
        view.setWillNotDraw(false);
        final Handler main = new Handler(Looper.getMainLooper());
        final WebViewClient client = client();
        main.post(() -> client.onPageStarted(view, url, null));
        new Thread(() -> {
            String html;
            try {
                html = fetch(url);
            } catch (IOException | RuntimeException e) {
                main.post(() -> {
                    client.onReceivedError(view, request(url, false), error(e.toString()));
                    client.onPageFinished(view, url);
                });
                return;
            }
            main.post(() -> show(client, url, html));
        }, "web engine stand-in").start();
    }

    private static String fetch(String url) throws IOException {
        final HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }

    private WebViewClient client() {
        return getWebViewClient() != null ? getWebViewClient() : new WebViewClient();
    }

    private void show(WebViewClient client, String url, String html) {
        final Matcher title = TITLE.matcher(html);
        final Matcher body = BODY.matcher(html);
        pageTitle = title.find() ? Html.fromHtml(title.group(1), Html.FROM_HTML_MODE_COMPACT).toString() : url;
        page = Html.fromHtml(body.find() ? body.group(1) : html, Html.FROM_HTML_MODE_COMPACT);
        view.invalidate();
        if (getWebChromeClient() != null) getWebChromeClient().onReceivedTitle(view, pageTitle);
        client.onPageFinished(view, url);
    }

    @Override
    @Implementation
    protected String getTitle() {
        return pageTitle != null ? pageTitle : super.getTitle();
    }

    /** The page's text as shown, a line each; empty before a page came. */
    public String[] shownLines() {
        return page == null ? new String[0] : page.toString().trim().split("\\s*\\n+\\s*");
    }

    /** Taps the page's link with this text, as a user would; false when the page has none. */
    public boolean tapLink(String text) {
        for (URLSpan link : page == null ? new URLSpan[0] : page.getSpans(0, page.length(), URLSpan.class)) {
            if (page.subSequence(page.getSpanStart(link), page.getSpanEnd(link)).toString().trim().equalsIgnoreCase(text)) {
                final String url = Uri.parse(link.getURL()).getScheme() != null ? link.getURL() : URI.create(getUrl()).resolve(link.getURL()).toString();
                if (!client().shouldOverrideUrlLoading(view, request(url, true))) {
                    view.loadUrl(url);
                }
                return true;
            }
        }
        return false;
    }

    /** The view takes the room its layout gives (Robolectric's engine neither measures nor places it). */
    @Implementation
    protected void onMeasure(int widthSpec, int heightSpec) {
        reflector(PlainView.class, view).onMeasure(widthSpec, heightSpec);
    }

    @Implementation
    protected boolean setFrame(int left, int top, int right, int bottom) {
        return reflector(PlainView.class, view).setFrame(left, top, right, bottom);
    }

    @ForType(View.class)
    interface PlainView {
        @Direct
        void onMeasure(int widthSpec, int heightSpec);

        @Direct
        boolean setFrame(int left, int top, int right, int bottom);
    }

    @Implementation
    protected void onDraw(Canvas canvas) {
        if (page == null) return;
        final float density = view.getResources().getDisplayMetrics().density;
        final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        paint.setTextSize(16 * density);
        paint.setColor(Color.BLACK);
        paint.linkColor = Color.BLUE;
        final int pad = (int) (12 * density);
        canvas.drawColor(Color.WHITE);
        canvas.translate(pad, pad);
        StaticLayout.Builder.obtain(page, 0, page.length(), paint, Math.max(1, view.getWidth() - 2 * pad)).build().draw(canvas);
        canvas.translate(-pad, -pad);
    }

    private static WebResourceRequest request(String url, boolean gesture) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return gesture; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    private static WebResourceError error(String description) {
        return new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_CONNECT; }
            public CharSequence getDescription() { return description; }
        };
    }
}
