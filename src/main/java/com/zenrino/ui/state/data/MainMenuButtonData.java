/*
 * One main menu button: title, optional subtitle (null for a plain button) and its tag.
 */
package com.zenrino.ui.state.data;

public class MainMenuButtonData {
    public final String title;
    public final String subTitle;
    private final int tag;

    public MainMenuButtonData(String title, String subTitle, int tag) {
        this.title = title;
        this.subTitle = subTitle;
        this.tag = tag;
    }

    public int getTag() {
        return tag;
    }
}
