/*
 * The hand replayer over the portrait table (bottom buttons' replayer): a web page about the last
 * hand played at the table (hand id, game type, table and pool), with a close button. The table
 * hands it the last hand whenever a new one starts.
 */
package com.zenrino.poker.table.ui.bigtable.portrait;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.zenrino.poker.droid.lib.R;

public class PortGeneralWebView extends FrameLayout implements View.OnClickListener {

    private WebView webView;

    public PortGeneralWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        webView = (WebView) findViewById(R.id.ptm_general_web_view);
        webView.setWebViewClient(new PortGeneralWebViewClient(getContext(), (ProgressBar) findViewById(R.id.ptm_general_web_progress)));
        findViewById(R.id.ptm_general_web_close).setOnClickListener(this);
    }

    /** The last hand: its id, the game type, the table and, at a fast-forward pool, the pool. */
    public void updateHandHistoryData(String handId, int gameType, long tableId, long poolId) {
        StringBuilder page = new StringBuilder("<html><body style=\"background:#14261d;color:#ffffff;font-family:sans-serif\">");
        page.append("<h3>").append(getContext().getString(R.string.ptm_hand_history_title)).append("</h3>");
        if (handId == null) {
            page.append("<p>-</p>");
        } else {
            page.append("<p>#").append(handId).append("</p>");
            page.append("<p>").append(gameType).append(" / ").append(tableId);
            if (poolId != 0)
                page.append(" / ").append(poolId);
            page.append("</p>");
        }
        page.append("</body></html>");
        webView.loadDataWithBaseURL(null, page.toString(), "text/html", "UTF-8", null);
    }

    @Override
    public void onClick(View v) {
        setVisibility(GONE);
    }
}
