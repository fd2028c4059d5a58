/*
 * Holds the app context for the whole process. The Application creates one controller at start;
 * instance() gives it to the rest of the app.
 */
package com.zenrino.app;

import android.content.Context;

import com.zenrino.context.AppContext;

public abstract class BaseApplicationController {

    private static BaseApplicationController instance;

    protected AppContext appContext;

    public static BaseApplicationController instance() {
        return instance;
    }

    protected BaseApplicationController() {
        instance = this;
    }

    public AppContext appContext() {
        return appContext;
    }

    public abstract void onApplicationCreated(Context context);
}
