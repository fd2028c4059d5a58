/*
 * Holder of the table radiator (the strip that shows the user's open tables on other screens).
 * IRadiatorView is the view it drives.
 */
package com.zenrino.poker.table.ui.radiator;

public class RadiatorTableContainerHolder {

    public interface IRadiatorView {
        /**
         * Shows how many tables the user has open.
         */
        void showTableCount(int count);
    }

    /**
     * Told when the user taps the radiator (the table screens slide their mini tables in or out).
     */
    public interface Listener {
        void onRadiatorClick(IRadiatorView radiatorView);
    }
}
