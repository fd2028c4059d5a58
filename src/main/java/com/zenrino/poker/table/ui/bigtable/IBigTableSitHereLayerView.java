/*
 * The sit-here layer: one button per free seat, a click answers the sit-here proposal.
 */
package com.zenrino.poker.table.ui.bigtable;

public interface IBigTableSitHereLayerView {

    interface Listener {
        void onSitHereButtonClicked(IBigTableSitHereLayerView source, int buttonIndex);
    }

    void setListener(Listener listener);
    void setButtonTitles(String[] titles, boolean[] enables);
    void setLayerVisible(boolean visible);
    void setLayerEnabled(boolean enable);
}
