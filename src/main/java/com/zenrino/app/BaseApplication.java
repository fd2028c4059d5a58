/*
 * The Application of the poker client. It keeps itself as the app-wide Context (instance) and
 * creates the application controller, which builds the app context and registers the screens.
 */
package com.zenrino.app;

import android.app.Application;

public class BaseApplication extends Application {

    private static BaseApplication instance;

    public static BaseApplication instance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        createApplicationController().onApplicationCreated(this);
    }

    protected BaseApplicationController createApplicationController() {
        return new PokerApplicationController();
    }
}
