package com.bellelor.fastvpnproxymaster.Ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.bellelor.fastvpnproxymaster.MyApp;

import d5.j_2;
import d5.m_2;

import java.util.HashSet;
import java.util.Set;

import utils.AdConfig;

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
    public void onActivityStarted(final Activity activity) {
        boolean returning = started.isEmpty() && inBackground;
        started.add(activity);
        inBackground = false;
        if (!returning || suspended) return;
        j_2.a(activity, AdConfig.appOpenId, new j_2.a_2() {
            @Override
            public void a(j_2 ad) {
                ad.b(activity, null);
            }

            @Override
            public void b(m_2 error) {
            }
        });
    }

    @Override
    public void onActivityStopped(Activity activity) {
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
