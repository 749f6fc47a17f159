/*
 * Runs the launch screen. onCreate resets the shared ad flags and checks connectivity. startSetup
 * then plays a typing animation and requests ad unit ids. It also gets the decryption key, either
 * from preferences or by decoding a bundled image through DecodeTask, which this class hears back
 * from through onDecoded. It then fetches and decrypts the server list into the static serverList.
 * A ten-second timer then shows an update dialog, shows a splash app-open ad, or calls
 * proceedToMain, whose movedToMain flag limits it to a single launch of MainActivity. onPause
 * cancels that timer; onResume either re-posts it after three seconds while an ad is awaited, or
 * reruns startSetup once the network is back.
 */
package com.bellelor.fastvpnproxymaster.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import api.ApiService;

import callbacks.DecodeListener;

import com.bellelor.fastvpnproxymaster.Ads.Vpn_AppOpenManagerNew;
import com.bellelor.fastvpnproxymaster.Ads.Vpn_splashOpenAds;
import com.bellelor.fastvpnproxymaster.MyApp;
import com.bellelor.fastvpnproxymaster.R;
import com.bellelor.fastvpnproxymaster.animation.TypeWriterView;
import com.bellelor.fastvpnproxymaster.model.Server;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.greedygame.core.AppConfig;
import com.greedygame.core.GreedyGameAds;

import imagedecode.DecodeRequest;
import imagedecode.DecodeTask;

import j.l_2;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import jd.u_2;
import jd.v_2;

import listeners.NoInternetDismissListener;
import listeners.TryAgainClickListener;
import listeners.UpdateAppClickListener;
import listeners.UpdateDialogClickListener;

import nc.g0_2;
import nc.x_2;
import nc.z_2;

import network.ApiClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.AdConfig;
import utils.AdIdsCallback;
import utils.AdIdsLoader;
import utils.AdIdsTask;

public class SplashActivity extends l_2 implements DecodeListener {

    public Dialog noInternetDialog;
    /**
     * Static flag set in onPause and cleared in onResume; it lets onResume tell a return from the
     * background apart from the first resume after onCreate.
     */
    public static boolean paused;
    /**
     * Read in onResume: when true, the existing timeout task is re-posted with a 3-second delay
     * instead of running startSetup again.
     */
    public static boolean awaitingAd;
    /**
     * Filled by fetchServerList, priority countries first; it is cleared only after a response
     * decrypts, so a failed request keeps the previous contents.
     */
    public static List<Server> serverList = new ArrayList<>();
    /**
     * Key handed to ApiClient.decrypt; it comes from the "Key" preference or from onDecoded.
     */
    public static String storedKey = "";
    public TypeWriterView typeWriter;
    public FirebaseAnalytics analytics;
    public Dialog updateDialog;
    public Handler handler;
    /**
     * Kept in a field so onPause can remove it and onResume can post it again.
     */
    public Runnable timeoutTask;
    public boolean setupDone = false;

    @Override
    public void onBackPressed() {
        h.a();
        // Clearing the splash ad instance lets the null check in startSetup create a new one
        // later.
        Vpn_splashOpenAds.instance = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        // Initial state
        Vpn_splashOpenAds.movedToMain = false;
        Vpn_splashOpenAds.finished = false;
        paused = false;
        // App-open ads stay suspended while the splash runs; proceedToMain sets this back to
        // false.
        Vpn_AppOpenManagerNew.suspended = true;
        awaitingAd = false;
        Vpn_splashOpenAds.instance = null;

        // GreedyGame SDK
        AppConfig appConfig = new AppConfig.Builder(this)
                .withAppId("YOUR_GREEDYGAME_APP_ID")
                .enableInstallTracking(true)
                .build();
        GreedyGameAds.a.initWith(appConfig, null);

        // Load Ads IDs
        if (AdConfig.instance.preferences == null) {
            // The preferences handle is created lazily and shared through AdConfig.instance.
            AdConfig.instance.preferences = PreferenceManager.getDefaultSharedPreferences(this);
        }
        // Stored ad unit ids are loaded only once firsttime_load is true; otherwise the static ids
        // in AdConfig are left as they are here.
        if (AdConfig.instance.preferences.getBoolean("firsttime_load", false)) {
            AdConfig.appOpenId = AdConfig.instance.getValue(this, "google_appopen");
            AdConfig.appOpenSplashId = AdConfig.instance.getValue(this, "google_appopensplash");
            AdConfig.interstitialId = AdConfig.instance.getValue(this, "google_interstitial");
            AdConfig.interstitialExtraId = AdConfig.instance.getValue(this, "google_interstitialextra");
            AdConfig.bannerId = AdConfig.instance.getValue(this, "google_banner");
            AdConfig.bannerExtraId = AdConfig.instance.getValue(this, "google_bannerextra");
            AdConfig.exitBannerId = AdConfig.instance.getValue(this, "google_exitbanner");
            AdConfig.nativeId = AdConfig.instance.getValue(this, "google_native");
            AdConfig.nativeExtraId = AdConfig.instance.getValue(this, "google_nativeextra");
            AdConfig.nativeBannerId = AdConfig.instance.getValue(this, "google_native_banner");
            AdConfig.nativeBannerExtraId = AdConfig.instance.getValue(this, "google_native_bannerextra");
        }

        typeWriter = findViewById(R.id.typeWriterView);

        noInternetDialog = new Dialog(this, R.style.dialog);
        noInternetDialog.setContentView(R.layout.check_internet);
        noInternetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView tryAgainButton = noInternetDialog.findViewById(R.id.try_again);
        noInternetDialog.setOnDismissListener(new NoInternetDismissListener(this));

        tryAgainButton.setOnClickListener(new TryAgainClickListener(this, noInternetDialog));

        // Setup starts only with a connection; otherwise only the no-internet dialog is shown, and
        // onResume checks again after a pause.
        if (isNetworkConnected()) {
            startSetup();
        } else {
            showNoInternetDialog();
        }

        analytics = FirebaseAnalytics.getInstance(this);
        analytics.logEvent("VPN_SplashActivity", new Bundle());
    }

    /**
     * Called from onCreate and again from onResume after a pause, so each call requests the ad ids
     * again, repeats the key and server fetch, and posts a new 10-second timeout.
     */
    public void startSetup() {
        // Start typewriter animation
        typeWriter.setDelay(500);

        // If typewriter not already typing, start animation
        if (!typeWriter.isAnimating) {
            typeWriter.isAnimating = true; // mark as typing
            typeWriter.fullText = "Tap to connect strong network";
            typeWriter.typingText = "Tap to connect strong network";
            typeWriter.charIndex = 0;
            typeWriter.setText(""); // reset
            typeWriter.typeHandler.removeCallbacks(typeWriter.characterAdder); // stop any previous callbacks
            if (typeWriter.typingListener != null) typeWriter.typingListener.onTypingStart(typeWriter.typingText); // notify listener
            typeWriter.typeHandler.postDelayed(typeWriter.characterAdder, typeWriter.typeDelay);
        } else {
            // A second call while the animation is still running shows the text being typed
            // instead of restarting it.
            Toast.makeText(this,
                    "Typewriter busy typing: " + typeWriter.fullText,
                    Toast.LENGTH_SHORT).show();
        }

        // Initialize Ads
        if (!AdConfig.splashAdsInitialized) {
            // The flag is set before the ad object is created, so later calls to startSetup skip
            // this block.
            AdConfig.splashAdsInitialized = true;
            if (Vpn_splashOpenAds.instance == null) {
                new Vpn_splashOpenAds(MyApp.instance);
            }
        }

        // Request ad unit ids from the backend
        AdIdsLoader.analytics = FirebaseAnalytics.getInstance(this);
        AdIdsLoader.analytics.logEvent("GetAdsId_LOADDATA", new Bundle());
        AdIdsTask adIdsTask = new AdIdsTask();
        AdIdsLoader.pendingTask = adIdsTask;
        AdIdsLoader.handler.post(adIdsTask);
        // The same five-minute value from TimeUnit.MINUTES is set on three builder fields before
        // the client is built.
        z_2.b_2 clientBuilder = new z_2.b_2();
        TimeUnit unit = TimeUnit.MINUTES;
        clientBuilder.x = oc.e_2.c("timeout", 5L, unit);
        clientBuilder.z = oc.e_2.c("timeout", 5L, unit);
        clientBuilder.y = oc.e_2.c("timeout", 5L, unit);
        z_2 client = new z_2(clientBuilder);
        v_2.b_2 retrofitBuilder = new v_2.b_2();
        retrofitBuilder.a("https://203.0.113.10/firebase/api/");
        retrofitBuilder.d.add(kd.a_2.c());
        retrofitBuilder.c(client);
        // The service and this activity are stored as statics in AdIdsLoader.
        AdIdsLoader.api = retrofitBuilder.b().b(ApiService.class);
        AdIdsLoader.context = this;
        // The request body holds only this app's package name, e.g. {"package_name":"<package>"};
        // a JSONException is only printed, which sends an empty object.
        JSONObject requestJson = new JSONObject();
        try {
            requestJson.put("package_name", AdIdsLoader.context.getPackageName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        g0_2 requestBody = g0_2.c(x_2.c("application/json"), requestJson.toString());
        // The reply goes to AdIdsCallback, which is given this activity.
        AdIdsLoader.api.getAdIds(requestBody).K(new AdIdsCallback(this));

        // Setup encryption key
        String savedKey = PreferenceManager.getDefaultSharedPreferences(this).getString("Key", "");
        // With no saved key, the key is decoded from the bundled drawable named enc; with a saved
        // key, the server list is fetched at once.
        if (savedKey.isEmpty()) {
            String hash = "";
            try {
                PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
                for (Signature signature : info.signatures) {
                    MessageDigest digest = MessageDigest.getInstance("SHA");
                    digest.update(signature.toByteArray());
                    hash = Base64.encodeToString(digest.digest(), Base64.DEFAULT);
                    break;
                }
            } catch (Exception e) {
                // Ignore
            }

            hash.substring(0, 6);
            Bitmap bitmap = null;
            try {
                Uri imageUri = Uri.parse("android.resource://" + getPackageName() + "/drawable/enc");
                // On IOException the bitmap stays null and is passed to the decode request as it
                // is.
                bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);
            } catch (IOException e) {
                e.printStackTrace();
            }

            DecodeRequest keyRequest = new DecodeRequest("zqbi23", bitmap);
            // This activity is passed to DecodeTask as its DecodeListener, so the result comes
            // back through onDecoded.
            new DecodeTask(this).execute(keyRequest);
        } else {
            storedKey = savedKey;
            fetchServerList();
        }

        // Splash timeout
        handler = new Handler();
        timeoutTask = new Runnable() {
            @Override
            public void run() {
                // Checks run in order. A forced update comes first and marks the splash finished.
                // A splash ad is shown only if none has been shown, one is available, the remote
                // flag is "yes" and it is not skipped. Otherwise MainActivity is opened.
                if (AdConfig.forceUpdate.equals("yes")) {
                    Vpn_splashOpenAds.finished = true;
                    showUpdateDialog();
                } else if (!Vpn_splashOpenAds.adShown && Vpn_splashOpenAds.isAdAvailable() && AdConfig.showSplashAd.matches("yes") && !AdConfig.skipSplashAd) {
                    Vpn_splashOpenAds.showAdIfAvailable(SplashActivity.this);
                } else {
                    proceedToMain(SplashActivity.this);
                }
            }
        };
        // Fires ten seconds after setup starts; onPause removes it so it cannot fire while the
        // screen is hidden.
        handler.postDelayed(timeoutTask, 10000);
    }

    /**
     * Builds a new non-cancelable, full-width, centred dialog, so back presses and outside touches
     * cannot close it; its two click targets are handled by the listener classes.
     */
    private void showUpdateDialog() {
        updateDialog = new Dialog(SplashActivity.this);
        updateDialog.setContentView(R.layout.dialog_update);
        updateDialog.getWindow().setGravity(Gravity.CENTER);
        updateDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        updateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        updateDialog.setCancelable(false);

        updateDialog.findViewById(R.id.lytDialog).setOnClickListener(
                new UpdateDialogClickListener(SplashActivity.this)
        );

        updateDialog.findViewById(R.id.btnUpdateApp).setOnClickListener(
                new UpdateAppClickListener(SplashActivity.this)
        );

        if (!updateDialog.isShowing()) {
            updateDialog.show();
        }
    }

    /**
     * Static and guarded by movedToMain, so the timeout, the ad flow or any other caller opens
     * MainActivity at most once. It also turns app-open ads back on before finishing the splash.
     */
    public static void proceedToMain(SplashActivity activity) {
        if (!Vpn_splashOpenAds.movedToMain) {
            Vpn_splashOpenAds.finished = true;
            Vpn_AppOpenManagerNew.suspended = false;
            Vpn_splashOpenAds.movedToMain = true;
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
        }
    }

    /**
     * Opens AdConfig.updateUrl with a plain VIEW intent; if that throws, for example when no
     * activity handles it, it tries again with a browser selector intent carrying the same URL.
     */
    public void openUrl() {
        try {
            Intent action = new Intent(Intent.ACTION_VIEW);
            action.setData(Uri.parse(AdConfig.updateUrl));
            startActivity(action);
        } catch (Exception e) {
            e.printStackTrace();
            String url = AdConfig.updateUrl;
            Intent web = Intent.makeMainSelectorActivity(
                    Intent.ACTION_MAIN,
                    Intent.CATEGORY_APP_BROWSER
            );
            web.setData(Uri.parse(url));
            startActivity(web);
        }
    }

    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // True only when there is an active network and it reports itself connected.
        return ni != null && ni.isConnected();
    }

    public void showNoInternetDialog() {
        if (noInternetDialog == null || !noInternetDialog.isShowing()) {
            noInternetDialog.show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (typeWriter != null) {
            typeWriter.stopTyping();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // The update dialog is dismissed on pause; the timeout task builds a fresh one the next
        // time it fires with forceUpdate set to "yes".
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
        }

        // Without this flag, onResume would treat the return as the first resume and skip
        // restarting the flow.
        paused = true;
        typeWriter.stopTyping();

        // Removing the timeout means the countdown restarts on resume (10 seconds through
        // startSetup or 3 seconds while an ad is awaited) rather than running in the background.
        if (handler != null && timeoutTask != null) {
            handler.removeCallbacks(timeoutTask);
        }

        dismissNoInternetDialog();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Example: the user leaves during the splash with no ad pending and comes back online.
        // paused is true, the dialog is dismissed, and startSetup runs with a fresh 10-second
        // timer. If the user comes back offline, only the dialog is shown.
        if (paused) {
            paused = false;

            // While an ad is awaited, setup is not repeated and the existing timeout task runs
            // after 3 seconds; if no timeout task exists yet, setup runs instead.
            if (awaitingAd) {
                if (handler != null && timeoutTask != null) {
                    dismissNoInternetDialog();
                    handler.postDelayed(timeoutTask, 3000);
                    return;
                }
            } else {
                if (!isNetworkConnected()) {
                    showNoInternetDialog();
                    return;
                }
                dismissNoInternetDialog();
            }
            startSetup();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        typeWriter.stopTyping();
    }

    public void dismissNoInternetDialog() {
        if (noInternetDialog != null && noInternetDialog.isShowing()) {
            noInternetDialog.dismiss();
        }
    }

    @Override
    public void onDecoded(String message) {
        // A null or empty result is ignored and nothing is saved, so the next startSetup decodes
        // the image again. A usable key is saved under "Key" and used at once for the server
        // request.
        if (message == null || message.isEmpty()) return;
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("Key", message).apply();
        storedKey = message;
        fetchServerList();
    }

    /**
     * Logs a request event and stops with a toast when offline. Otherwise it calls the server list
     * endpoint, and its callback decrypts the body with storedKey and rebuilds serverList; nothing
     * is returned to the caller.
     */
    public void fetchServerList() {
        analytics = FirebaseAnalytics.getInstance(this);
        analytics.logEvent("VPN_request_get_server", new Bundle());

        if (!isNetworkConnected()) {
            Toast.makeText(this, "Please check your internet connection.", Toast.LENGTH_SHORT).show();
            return;
        }

        // Two lists keep the order: priority countries first, and each list keeps the order of the
        // response.
        final List<Server> priorityServers = new ArrayList<>();
        final List<Server> otherServers = new ArrayList<>();

        ApiClient.create("https://servers.example:2105/vpnservers/v2/").b(ApiService.class)
                .getServerList().K(new jd.f_2<String>() {
                    @Override
                    public void a(jd.d_2<String> call, u_2<String> response) {
                        // Success callback: it logs the event and carries on only when
                        // response.a() returns true.
                        analytics = FirebaseAnalytics.getInstance(SplashActivity.this);
                        analytics.logEvent("VPN_get_server_success", new Bundle());

                        if (!response.a()) {
                            return;
                        }

                        try {
                            String result = ApiClient.decrypt(response.b, storedKey);
                            // Cleared only after decryption succeeds; any crypto exception is
                            // printed and leaves the previous list in place.
                            serverList.clear();

                            try {
                                JSONObject obj = new JSONObject(result);
                                // Expects an object with a "Data" array whose entries have Name,
                                // Image, Ovpn, Username and Password; if "Data" is missing,
                                // serverList stays empty after the clear.
                                JSONArray vpnServerData = obj.getJSONArray("Data");

                                for (int i = 0; i < vpnServerData.length(); i++) {
                                    try {
                                        JSONObject jsonObject = vpnServerData.getJSONObject(i);
                                        String country = jsonObject.getString("Name");
                                        String flagUrl = jsonObject.getString("Image");
                                        String ovpn = jsonObject.getString("Ovpn");
                                        String ovpnUserName = jsonObject.getString("Username");
                                        String ovpnUserPassword = jsonObject.getString("Password");

                                        Server server = new Server();
                                        server.setCountry(country);
                                        server.setFlagUrl(flagUrl);
                                        server.setOvpn(ovpn);
                                        server.setOvpnUserName(ovpnUserName);
                                        server.setOvpnUserPassword(ovpnUserPassword);

                                        // Check country names
                                        if (country.equals("USA") || country.equals("Canada") || country.equals("Singapore")) {
                                            priorityServers.add(server);
                                        } else {
                                            otherServers.add(server);
                                        }

                                    } catch (JSONException e) {
                                        // A malformed entry is skipped
                                    }
                                }

                                // Priority: listed countries first
                                serverList.addAll(priorityServers);
                                serverList.addAll(otherServers);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } catch (NoSuchAlgorithmException e) {
                            e.printStackTrace();
                        } catch (InvalidKeySpecException e) {
                            e.printStackTrace();
                        } catch (InvalidKeyException e) {
                            e.printStackTrace();
                        } catch (InvalidAlgorithmParameterException e) {
                            e.printStackTrace();
                        } catch (IllegalBlockSizeException e) {
                            e.printStackTrace();
                        } catch (BadPaddingException e) {
                            e.printStackTrace();
                        } catch (NoSuchPaddingException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void b(jd.d_2<String> call, Throwable t) {
                        analytics = FirebaseAnalytics.getInstance(SplashActivity.this);
                        analytics.logEvent("VPN_get_server_failed", new Bundle());
                    }
                });
    }
}
