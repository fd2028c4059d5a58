/*
 * Shows or hides the reset icon's animation (also while an onboarding screen is up).
 */
package com.zenrino.poker.table.ui.bigtable;

public interface IDMResetIconAnim {
    void resetIconAnim(boolean isShowResetAnimationImage, boolean isOnBoardingScreen);
}
