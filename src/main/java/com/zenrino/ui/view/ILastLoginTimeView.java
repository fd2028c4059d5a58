/*
 * Label that shows when the user last logged in.
 */
package com.zenrino.ui.view;

public interface ILastLoginTimeView {

    class LastLoginTimeLabelData {
        public final String text;

        public LastLoginTimeLabelData(String text) {
            this.text = text;
        }
    }

    void showLastLogin(LastLoginTimeLabelData labelData);
}
