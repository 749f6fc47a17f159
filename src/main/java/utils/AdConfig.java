/*
 * Static store of ad unit ids and switches: ids start empty, forceUpdate and showSplashAd start as
 * "no", and AdIdsCallback overwrites them from the server reply. getValue reads a string from
 * default preferences and returns "" when the name is missing.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AdConfig {
    public static final AdConfig instance = new AdConfig();
    public static String appOpenId = "";
    public static String appOpenSplashId = "";
    public static String interstitialId = "";
    public static String interstitialExtraId = "";
    public static String bannerId = "";
    public static String bannerExtraId = "";
    public static String exitBannerId = "";
    public static String nativeId = "";
    public static String nativeExtraId = "";
    public static String nativeBannerId = "";
    public static String nativeBannerExtraId = "";
    public static String forceUpdate = "no";
    public static String showSplashAd = "no";
    public static String updateUrl = "";
    public static boolean splashAdsInitialized;
    public static boolean skipSplashAd;
    public SharedPreferences preferences;

    public String getValue(Context context, String name) {
        // Cached on the first call, so later contexts are ignored until preferences is set back to
        // null.
        if (preferences == null) preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getString(name, "");
    }
}
