package com.pingan.baselibs.base;

import android.app.Application;

import manager.ActivityStack;

/**
 * Base of the app's Application: keeps the running instance for code without a Context, and
 * tracks the live activities in ActivityStack.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(ActivityStack.getInstance());
    }

    /** Called once the user has agreed to start; subclasses start their services here. */
    public void onAppStarted() {
    }
}
