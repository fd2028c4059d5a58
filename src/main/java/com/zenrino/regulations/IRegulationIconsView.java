/*
 * A row of regulator icons (age limit, licence, responsible gaming); a tap reports which icon.
 */
package com.zenrino.regulations;

public interface IRegulationIconsView {
    interface Listener {
        void onRegulationIconClicked(String iconId);
    }

    void setListener(Listener listener);

    void setVisibility(boolean visible);
}
