/*
 * A panel that closes the post-deal views and the summary shown over them.
 */
package com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel;

public interface IDismissPostDealLayout {
    void dismissPostDealViews();
    void closeSummaryView();
}
