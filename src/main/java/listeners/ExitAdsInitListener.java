/*
 * Listener for the exit screen whose a() logs the fixed Firebase Analytics event
 * VPN_exitscreen_ads_ready with an empty bundle.
 */
package listeners;

import android.os.Bundle;

import com.bellelor.fastvpnproxymaster.activity.exit_screen;
import com.google.firebase.analytics.FirebaseAnalytics;

import d5.n_2;

public class ExitAdsInitListener implements n_2 {
    private final exit_screen activity;

    public ExitAdsInitListener(exit_screen activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        FirebaseAnalytics.getInstance(activity).logEvent("VPN_exitscreen_ads_ready", new Bundle());
    }
}
