/*
 * Flags of the reward surfacing animations shared by the table screen and its reward panel: the
 * progress bar's glow has played (for the screen, and for the current challenge), and a "deck
 * turned to gold" nudge waits for the next completed-challenge drawing (of the icon, and of the
 * panel's card).
 */
package com.zenrino.poker.common.rewardSurfacing.vo;

public class RewardSurfacingUtils {

    public static boolean isProgressBarShow;
    public static boolean isProgressBarShowONChallenge;
    public static boolean isDeckToGoldConversion;
    public static boolean isDeckToGoldConversionCard;

    private RewardSurfacingUtils() {
    }
}
