/*
 * Which deal-making introductions the user has seen: the final-table screen and the onboarding
 * pages for the chip leader and for the other players. Stored with the app settings.
 */
package com.zenrino.context.settings.vo.user;

/**
 * Carries three flags for the deal-making screens, all set by the constructor and each changed
 * alone by its setter. AppSettings writes the whole object as JSON under one key and returns null
 * from dealMakingSettings until one has first been stored, so readers must handle null.
 */
public class DealMakingSettings {
    private boolean displayFinalTableScreen;
    private boolean displayChipLeaderOnBoardingScreen;
    private boolean displayNonChipLeaderOnBoardingScreen;

    /**
     * Arguments follow the field order: final table, chip leader, then non-chip leader.
     */
    public DealMakingSettings(boolean displayFinalTableScreen, boolean displayChipLeaderOnBoardingScreen, boolean displayNonChipLeaderOnBoardingScreen) {
        this.displayFinalTableScreen = displayFinalTableScreen;
        this.displayChipLeaderOnBoardingScreen = displayChipLeaderOnBoardingScreen;
        this.displayNonChipLeaderOnBoardingScreen = displayNonChipLeaderOnBoardingScreen;
    }

    public boolean isDisplayFinalTableScreen() {
        return displayFinalTableScreen;
    }

    /**
     * Changes only this object; to keep the change across runs, pass the object to
     * AppSettings.replaceDealMakingSettings.
     */
    public void setDisplayFinalTableScreen(boolean displayFinalTableScreen) {
        this.displayFinalTableScreen = displayFinalTableScreen;
    }

    public boolean isDisplayChipLeaderOnBoardingScreen() {
        return displayChipLeaderOnBoardingScreen;
    }

    public void setDisplayChipLeaderOnBoardingScreen(boolean displayChipLeaderOnBoardingScreen) {
        this.displayChipLeaderOnBoardingScreen = displayChipLeaderOnBoardingScreen;
    }

    public boolean isDisplayNonChipLeaderOnBoardingScreen() {
        return displayNonChipLeaderOnBoardingScreen;
    }

    public void setDisplayNonChipLeaderOnBoardingScreen(boolean displayNonChipLeaderOnBoardingScreen) {
        this.displayNonChipLeaderOnBoardingScreen = displayNonChipLeaderOnBoardingScreen;
    }
}
