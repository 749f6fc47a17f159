/*
 * Shows an app-open full-screen ad when the app comes back to the foreground, judged from activity
 * starts and stops. The constructor stores the object in instance and registers it with the
 * application. An ad is shown only on a start that follows the last tracked activity stopping, and
 * never while suspended is true.
 */
package com.bellelor.fastvpnproxymaster.Ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.bellelor.fastvpnproxymaster.MyApp;

import java.util.HashSet;
import java.util.Set;

import utils.AdConfig;
import utils.AdHelper;

public class Vpn_AppOpenManagerNew implements Application.ActivityLifecycleCallbacks {
    public static Vpn_AppOpenManagerNew instance;
    public static boolean suspended;
    private final Set<Activity> started = new HashSet<>();
    private boolean inBackground;

    public Vpn_AppOpenManagerNew(MyApp app) {
        instance = this;
        app.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Computed before the add: on a cold start inBackground is still false, so no ad; after A
        // stops (set empty, inBackground true), A's next start counts as a return.
        boolean returning = started.isEmpty() && inBackground;
        started.add(activity);
        inBackground = false;
        if (returning && !suspended) AdHelper.showFullScreen(activity, AdConfig.appOpenId, null);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // remove is true only for an activity that was tracked, so a stop for an untracked
        // activity never marks the app as in the background.
        if (started.remove(activity) && started.isEmpty()) inBackground = true;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
