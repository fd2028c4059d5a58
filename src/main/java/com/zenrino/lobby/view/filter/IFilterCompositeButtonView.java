/*
 * The button that shows a lobby's current filter and opens the filter panel.
 */
package com.zenrino.lobby.view.filter;

public interface IFilterCompositeButtonView {

    interface Listener {
        void onFilterCompositeButtonClick();
    }

    void setListener(Listener listener);

    void setFilterText(String text);
}
