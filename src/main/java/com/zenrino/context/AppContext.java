/*
 * Everything the app shares while it runs: the app config (read once from the JSON file shipped
 * in the assets), the app settings kept on the device, the app state (variable resolver), the
 * factories, and the session state, which exists only while a user is signed in.
 */
package com.zenrino.context;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.google.gson.Gson;
import com.zenrino.config.PokerAppConfig;
import com.zenrino.context.settings.AppSettings;
import com.zenrino.context.settings.WhiteLabelAppSettings;
import com.zenrino.context.state.AppState;
import com.zenrino.context.state.SessionState;
import com.zenrino.core.factory.FactoryClub;
import com.zenrino.ui.dialog.impl.DialogManager;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

public class AppContext {

    private final PokerAppConfig appConfig;
    private final AppSettings appSettings;
    private final AppState appState;
    private final FactoryClub factoryClub;
    private final boolean inTesting;
    private SessionState sessionState;

    protected AppContext(Context context, PokerAppConfig appConfig) {
        this.appConfig = appConfig;
        this.appSettings = new WhiteLabelAppSettings(context);
        this.appState = new AppState(this);
        this.factoryClub = new FactoryClub(this);
        this.inTesting = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static AppContext create(Context context, String configAsset) {
        try (Reader reader = new InputStreamReader(context.getAssets().open(configAsset), StandardCharsets.UTF_8)) {
            return new AppContext(context, new Gson().fromJson(reader, PokerAppConfig.class));
        } catch (IOException e) {
            throw new IllegalStateException("App config " + configAsset + " cannot be read", e);
        }
    }

    public PokerAppConfig appConfig() {
        return appConfig;
    }

    public AppSettings appSettings() {
        return appSettings;
    }

    public AppState appState() {
        return appState;
    }

    public FactoryClub factoryClub() {
        return factoryClub;
    }

    public boolean inTesting() {
        return inTesting;
    }

    /**
     * Null while no user is signed in.
     */
    public SessionState sessionState() {
        return sessionState;
    }

    public void startSession(SessionState session) {
        this.sessionState = session;
        session.start(this);
    }

    /**
     * Ends the signed-in session; the popups the session put over every screen go with it.
     */
    public void endSession() {
        if (sessionState != null) {
            sessionState.stop();
        }
        this.sessionState = null;
        DialogManager.removeAllGlobalPresenters();
    }
}
