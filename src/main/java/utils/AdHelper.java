/*
 * Passes an ad unit id to j_2.a; in the callback's a it calls b on the result with the activity
 * and no runnable, and in b it retries once with fallbackId, passing null so the chain ends there.
 * showInterstitial chains interstitialId to interstitialExtraId.
 */
package utils;

import android.app.Activity;

import d5.j_2;
import d5.m_2;

public class AdHelper {

    public static void showInterstitial(Activity activity) {
        showFullScreen(activity, AdConfig.interstitialId, AdConfig.interstitialExtraId);
    }

    public static void showFullScreen(final Activity activity, String adUnitId, final String fallbackId) {
        j_2.a(activity, adUnitId, new j_2.a_2() {
            @Override
            public void a(j_2 ad) {
                ad.b(activity, null);
            }

            @Override
            public void b(m_2 error) {
                if (fallbackId != null) showFullScreen(activity, fallbackId, null);
            }
        });
    }
}
