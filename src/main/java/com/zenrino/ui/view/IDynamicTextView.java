/*
 * A text view that rotates through a set of texts at a fixed period.
 */
package com.zenrino.ui.view;

public interface IDynamicTextView {
    void setUpdatePeriod(int periodMS);

    void addText(String text);

    void setTexts(String[] texts);

    void resetTexts();

    void startTextsRotation();

    void stopTextsRotation();
}
