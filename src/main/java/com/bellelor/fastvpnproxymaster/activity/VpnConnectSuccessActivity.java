/*
 * Shows the screen after a VPN connection: it shows an interstitial on entry and on back, and
 * loads a banner that falls back once to a second unit id. It also shows the country name and flag
 * saved in preferences and sometimes offers a rating dialog. Last, it re-enables app-open ads and
 * creates their manager if there is none.
 */
package com.bellelor.fastvpnproxymaster.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bellelor.fastvpnproxymaster.Ads.Vpn_AppOpenManagerNew;
import com.bellelor.fastvpnproxymaster.MyApp;
import com.bellelor.fastvpnproxymaster.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import d5.f_2;
import d5.i_2;
import d5.k_2;
import d5.m_2;
import d5.o_2;

import dialogs.RateDialog;

import j.l_2;

import java.util.Random;

import listeners.ConnectedAdsInitListener;

import utils.AdConfig;
import utils.AdHelper;

public class VpnConnectSuccessActivity extends l_2 {

    public ImageView countryFlagView;
    public TextView countryNameView;
    public FirebaseAnalytics analytics;
    /**
     * Set when the listener's c method first runs, so the fallback unit is requested only once.
     */
    public boolean adLoaded = false;
    public String screenName = "VpnConnected";

    public CardView adCardView;

    @Override
    public void onBackPressed() {
        h.a();
        AdHelper.showInterstitial(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vpn_connected);

        AdHelper.showInterstitial(this);

        adCardView = findViewById(R.id.google_ads);

        o_2.a(this, new ConnectedAdsInitListener(this));

        // The banner is requested only when a network is connected.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            loadBannerAd(AdConfig.bannerId);
        }

        findViewById(R.id.m_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        String country = PreferenceManager.getDefaultSharedPreferences(this).getString("CountryName", "");
        String flag = PreferenceManager.getDefaultSharedPreferences(this).getString("CountryFlag", "");

        countryNameView = findViewById(R.id.tv_country_name);
        countryFlagView = findViewById(R.id.iv_country_flag);

        countryNameView.setText(country);
        v2.b_2.d(this).l(flag).z(countryFlagView);

        Random random = new Random();

        // nextInt(6) gives 0 to 5. While "firsttime" is true, a 0 clears it and a 1 may show the
        // rating dialog, each with a one-in-six chance. Once it is cleared, only a 0 may show the
        // dialog.
        int randomNumber = random.nextInt(6);
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("firsttime", true)) {
            if (randomNumber == 0) {
                PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("firsttime", false).apply();
            } else if (randomNumber == 1) {
                // Both preferences default to true, so the dialog appears only until "Rated" or
                // "cancelAndNotNow" has been stored as false.
                boolean notRated = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("Rated", true);
                boolean notDeclined = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("cancelAndNotNow", true);
                if (notDeclined) {
                    if (notRated) {
                        // Errors while building or showing the dialog are printed and ignored.
                        try {
                            RateDialog rateDialog = new RateDialog(this);
                            rateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                            rateDialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } else {
            if (randomNumber == 0) {
                boolean notRated = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("Rated", true);

                boolean notDeclined = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("cancelAndNotNow", true);
                if (notDeclined) {
                    if (notRated) {
                        try {
                            RateDialog rateDialog = new RateDialog(this);
                            rateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                            rateDialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        analytics = FirebaseAnalytics.getInstance(this);
        analytics.logEvent("VPN_" + VpnConnectSuccessActivity.class.getSimpleName(), new Bundle());
        // Turns app-open ads back on after the splash suspended them; the manager is created only
        // when none exists and the application instance is set.
        Vpn_AppOpenManagerNew.suspended = false;
        if (Vpn_AppOpenManagerNew.instance == null) {
            if (MyApp.instance != null) {
                new Vpn_AppOpenManagerNew(MyApp.instance);
            }
        }
    }

    /**
     * Adds a new banner view to ad_view_container and requests an ad for the given unit id. The
     * first time the listener's c method runs, it calls this method again with bannerExtraId,
     * which adds a second view. Example: bannerId triggers c, adLoaded becomes true, bannerExtraId
     * is requested, and a second c call tries nothing more. The e method makes the ad card
     * visible.
     */
    public final void loadBannerAd(String adUnitId) {

        FrameLayout adViewContainer = findViewById(R.id.ad_view_container);
        k_2 adView = new i_2(this);
        adView.setAdUnitId(adUnitId);
        adViewContainer.addView(adView);

        f_2 adRequest = new f_2(new f_2.a_2());
        adView.setAdSize(d5.g_2.e);

        adView.a(adRequest);
        adView.setAdListener(new d5.c_2() {
            @Override
            public void c(m_2 loadAdError) {
                if (!adLoaded) {
                    adLoaded = true;
                    loadBannerAd(AdConfig.bannerExtraId);
                }
            }

            @Override
            public void e() {
                adCardView.setVisibility(View.VISIBLE);
            }

            @Override
            public void b() {
            }

            @Override
            public void g() {
            }

            @Override
            public void u() {
            }
        });
    }
}
