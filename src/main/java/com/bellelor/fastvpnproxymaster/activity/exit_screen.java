/*
 * Exit confirmation screen: it loads a banner with the exit unit id, falling back once to
 * bannerExtraId, and links to the app's Play Store page. One button reopens MainActivity and
 * finishes the activities below it in the task; the other closes this screen and those activities.
 * Back works like exit and also clears the splash ad instance.
 */
package com.bellelor.fastvpnproxymaster.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.bellelor.fastvpnproxymaster.Ads.Vpn_splashOpenAds;
import com.bellelor.fastvpnproxymaster.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import d5.f_2;
import d5.g_2;
import d5.k_2;
import d5.m_2;
import d5.o_2;

import j.l_2;

import listeners.ExitAdsInitListener;

import utils.AdConfig;

public class exit_screen extends l_2 {

    public static final int SCREEN_CODE = 0;

    public ImageView rateUsImage;

    public FirebaseAnalytics analytics;
    /**
     * Set on the first call of the listener's c method, so the fallback banner is requested only
     * once.
     */
    public boolean adLoaded = false;

    public CardView adCardView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit_screen);

        adCardView = findViewById(R.id.google_ads);

        o_2.a(this, new ExitAdsInitListener(this));
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            loadBannerAd(AdConfig.exitBannerId);
        }
        rateUsImage = findViewById(R.id.rateus);
        rateUsImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The store page opens through a VIEW intent on a details URL built from this
                // package name.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                startActivity(browserIntent);
            }
        });

        Button no = findViewById(R.id.no);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts a fresh MainActivity, then finishes this screen and the activities below
                // it in the task.
                Intent intent = new Intent(exit_screen.this, MainActivity.class);
                startActivity(intent);
                finish();
                finishAffinity();

            }
        });

        Button yes = findViewById(R.id.exit);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                // Clearing the splash ad instance lets the next startSetup see null and create a
                // new one.
                Vpn_splashOpenAds.instance = null;
                finishAffinity();
            }
        });

        analytics = FirebaseAnalytics.getInstance(this);
        analytics.logEvent("VPN_exitscreen", new Bundle());
    }

    @Override
    public void onBackPressed() {
        h.a();
        Vpn_splashOpenAds.instance = null;

        // Unlike the "no" button, back opens nothing before finishing the task's activities.
        finishAffinity();
    }

    /**
     * Adds a banner for the given unit id; the first call of the listener's c method retries with
     * bannerExtraId, tracked by adLoaded, and e shows the ad card.
     */
    public final void loadBannerAd(String adUnitId){

        FrameLayout adViewContainer = findViewById(R.id.ad_view_container);
        k_2 adView = new d5.i_2(this);
        adView.setAdUnitId(adUnitId);
        adViewContainer.addView(adView);

        f_2 adRequest = new f_2(new f_2.a_2());
        adView.setAdSize(g_2.e);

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
