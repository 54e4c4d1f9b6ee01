package com.zennovia.quizgame;

import android.app.Application;

/**
 * Creates the AppOpenManager, which shows an app-open ad whenever the app comes to the foreground.
 */
public class MyApplication extends Application {
    AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        appOpenManager = new AppOpenManager(this);
    }
}
