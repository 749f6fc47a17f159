/*
 * Handles the reply to the ad-id request. A reply that response.a() rejects, or a body that is not
 * a JSON object, goes to b, which only logs GetAdsId_FAILED. Otherwise each name in NAMES is saved
 * to default preferences with firsttime_load set to true, the same ids and the update switches are
 * copied into AdConfig, and GetAdsId_SUCCESS is logged.
 */
package utils;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.bellelor.fastvpnproxymaster.activity.SplashActivity;

import java.io.IOException;

import jd.d_2;
import jd.f_2;
import jd.u_2;

import org.json.JSONException;
import org.json.JSONObject;

public class AdIdsCallback implements f_2<String> {
    /**
     * Keys saved for the next launch; force_update, show_splash_ad and update_url are read into
     * AdConfig but not saved.
     */
    private static final String[] NAMES = {"google_appopen", "google_appopensplash", "google_interstitial",
            "google_interstitialextra", "google_banner", "google_bannerextra", "google_exitbanner", "google_native",
            "google_nativeextra", "google_native_banner", "google_native_bannerextra"};
    private final SplashActivity activity;

    public AdIdsCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(d_2<String> call, u_2<String> response) {
        if (!response.a()) {
            // Wrapped in an IOException carrying the status code, though b ignores the Throwable
            // and only logs the failure.
            b(call, new IOException("HTTP " + response.r.code()));
            return;
        }
        try {
            // Only this constructor throws JSONException, so on a bad body nothing is saved or
            // copied; optString gives "" for a missing key, and "no" for the two switches.
            JSONObject ids = new JSONObject(response.b);
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
            for (String name : NAMES) editor.putString(name, ids.optString(name));
            // apply finishes the disk write later, but reads from the same preferences see the new
            // values at once.
            editor.putBoolean("firsttime_load", true).apply();
            AdConfig.appOpenId = ids.optString("google_appopen");
            AdConfig.appOpenSplashId = ids.optString("google_appopensplash");
            AdConfig.interstitialId = ids.optString("google_interstitial");
            AdConfig.interstitialExtraId = ids.optString("google_interstitialextra");
            AdConfig.bannerId = ids.optString("google_banner");
            AdConfig.bannerExtraId = ids.optString("google_bannerextra");
            AdConfig.exitBannerId = ids.optString("google_exitbanner");
            AdConfig.nativeId = ids.optString("google_native");
            AdConfig.nativeExtraId = ids.optString("google_nativeextra");
            AdConfig.nativeBannerId = ids.optString("google_native_banner");
            AdConfig.nativeBannerExtraId = ids.optString("google_native_bannerextra");
            AdConfig.forceUpdate = ids.optString("force_update", "no");
            AdConfig.showSplashAd = ids.optString("show_splash_ad", "no");
            AdConfig.updateUrl = ids.optString("update_url");
            AdIdsLoader.analytics.logEvent("GetAdsId_SUCCESS", new Bundle());
        } catch (JSONException e) {
            b(call, e);
        }
    }

    @Override
    public void b(d_2<String> call, Throwable t) {
        AdIdsLoader.analytics.logEvent("GetAdsId_FAILED", new Bundle());
    }
}
