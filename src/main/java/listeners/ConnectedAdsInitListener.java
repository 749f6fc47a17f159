/*
 * Listener for the connected screen whose a() logs a Firebase Analytics event with an empty
 * bundle, named from the activity's screenName: "home" would give VPN_home_ads_ready.
 */
package listeners;

import android.os.Bundle;

import com.bellelor.fastvpnproxymaster.activity.VpnConnectSuccessActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import d5.n_2;

public class ConnectedAdsInitListener implements n_2 {
    private final VpnConnectSuccessActivity activity;

    public ConnectedAdsInitListener(VpnConnectSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        FirebaseAnalytics.getInstance(activity).logEvent("VPN_" + activity.screenName + "_ads_ready", new Bundle());
    }
}
