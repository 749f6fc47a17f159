/*
 * Keeps the object that j_2.a hands back for appOpenSplashId and uses it on the splash screen. The
 * constructor stores the object in instance and passes a callback whose a keeps the result and
 * whose b clears it. showAdIfAvailable goes straight to SplashActivity.proceedToMain when nothing
 * is held; otherwise it sets adShown and SplashActivity.awaitingAd and gives the held object a
 * runnable that calls proceedToMain.
 */
package com.bellelor.fastvpnproxymaster.Ads;

import com.bellelor.fastvpnproxymaster.MyApp;
import com.bellelor.fastvpnproxymaster.activity.SplashActivity;

import d5.j_2;
import d5.m_2;

import utils.AdConfig;

public class Vpn_splashOpenAds {
    public static Vpn_splashOpenAds instance;
    public static boolean movedToMain;
    public static boolean finished;
    public static boolean adShown;
    private j_2 ad;

    public Vpn_splashOpenAds(MyApp app) {
        instance = this;
        j_2.a(app, AdConfig.appOpenSplashId, new j_2.a_2() {
            @Override
            public void a(j_2 loaded) {
                ad = loaded;
            }

            @Override
            public void b(m_2 error) {
                ad = null;
            }
        });
    }

    public static boolean isAdAvailable() {
        return instance != null && instance.ad != null;
    }

    public static void showAdIfAvailable(final SplashActivity activity) {
        if (!isAdAvailable()) {
            SplashActivity.proceedToMain(activity);
            return;
        }
        adShown = true;
        SplashActivity.awaitingAd = true;
        instance.ad.b(activity, new Runnable() {
            @Override
            public void run() {
                SplashActivity.proceedToMain(activity);
            }
        });
    }
}
