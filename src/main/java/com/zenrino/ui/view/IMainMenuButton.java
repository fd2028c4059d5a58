/*
 * A main menu button: title, optional subtitle and the tag it reports.
 */
package com.zenrino.ui.view;

public interface IMainMenuButton {
    void setTitle(String title);

    void setSubTitle(String subTitle);

    void setButtonTag(int tag);

    int getButtonTag();
}
