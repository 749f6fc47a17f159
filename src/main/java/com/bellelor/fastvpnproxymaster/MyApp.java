/*
 * Application subclass that stores itself in instance during onCreate; the field stays null until
 * then.
 */
package com.bellelor.fastvpnproxymaster;

import android.app.Application;

public class MyApp extends Application {
    public static MyApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
