/*
 * Web screen for a password-recovery page that watches for navigation to two custom app schemes
 * and turns it into one listener callback. The listener travels in the opening DataBundle and is
 * picked up in fetchIncomingData after the base class reads the URL and title. A matching URL
 * reports failure, or success with a user name and token taken from the URL-scheme extractor, and
 * then finishes the state. Leaving through close or back reports a cancel instead.
 */
package com.zenrino.ui.state;

import com.zenrino.core.ui.state.ActivityIdTag;
import com.zenrino.utils.BwinURLSchemeDataExtractor;
import com.zenrino.utils.BwinexData;
import com.zenrino.utils.LoggerD;

@ActivityIdTag("ForgotPasswordWebActivityId")
public class ForgotPasswordWebActivityState extends GeneralWebActivityState {

    private final LoggerD.Log log = LoggerD.getLogger(getClass().getSimpleName());

    public interface Listener {
        void WebActivitySuccess(ForgotPasswordWebActivityState source, String userName, String token);
        void WebActivityDidCancel(ForgotPasswordWebActivityState source);
        void WebActivityDidFail(ForgotPasswordWebActivityState source);
    }

    public static class DataBundle extends GeneralWebActivityState.DataBundle {

        private ForgotPasswordWebActivityState.Listener listener;

        public DataBundle(String openUrl, ForgotPasswordWebActivityState.Listener listener) {
            // The title defaults to empty.
            this(openUrl, "", listener);
        }

        public DataBundle(String openUrl, String activityTitle, ForgotPasswordWebActivityState.Listener listener) {
            super(openUrl, activityTitle);
            this.listener = listener;
        }
    }

    private Listener listener;

    @Override
    public void onAttached() {
        super.onAttached();
    }

    @Override
    protected boolean fetchIncomingData() {
        // Without opening data the listener stays null, so closeActivity reports nothing.
        if (!super.fetchIncomingData())
            return false;

        try {
            // The unchecked cast is checked at this assignment, so opening data of another type
            // ends up as the RuntimeException below.
            DataBundle data = getOpeningData();
            this.listener = data.listener;
        } catch (Exception e) {
            throw new RuntimeException("Opening data parsing error");
        }
        return true;
    }

    @Override
    public boolean webViewShouldOverrideUrlLoading(IGeneralWebActivityContainer container, String url) {
        if(log.isLoggableD()) {
            log.d("webViewShouldOverrideUrlLoading with url: " + url);
        }

        // The prefix checks are case-sensitive; URLs with these prefixes never reach the web view,
        // because true is returned after finishing.
        if (url.startsWith("bwin://") || url.startsWith("bwinex://")) {
            if (url.startsWith("bwin://NoSso") || url.startsWith("bwinex://NoSso")) {
                listener.WebActivityDidFail(this);
            } else {
                BwinexData bwinexData = BwinURLSchemeDataExtractor.extractData(url);
                if (bwinexData.isLoggedIn()) {
                    listener.WebActivitySuccess(this, bwinexData.getUserName(), bwinexData.getSso());
                } else {
                    listener.WebActivityDidFail(this);
                }
            }
            // Finishing here goes straight to the stack, not through closeActivity, so a success
            // or failure is never followed by a cancel callback.
            finish();
            return true;
        }

        return super.webViewShouldOverrideUrlLoading(container, url);
    }

    @Override
    protected void closeActivity() {
        // Reached from the back and close buttons, and from back navigation when the web view has
        // no history left.
        if (listener != null)
            listener.WebActivityDidCancel(this);
        super.closeActivity();
    }
}
