/*
 * Shared static state for ad-id loading: analytics, api and context stay null until assigned,
 * pendingTask names the one task counted as pending, and handler posts to the main thread.
 */
package utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import api.ApiService;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AdIdsLoader {
    public static FirebaseAnalytics analytics;
    public static Runnable pendingTask;
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static ApiService api;
    public static Context context;
}
