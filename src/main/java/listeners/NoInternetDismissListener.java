/*
 * When its dialog is dismissed, finishes the splash activity only if SplashActivity.paused is
 * false and the network is still down; a dismiss while paused or once back online leaves the
 * activity running.
 */
package listeners;

import android.content.DialogInterface;

import com.bellelor.fastvpnproxymaster.activity.SplashActivity;

public class NoInternetDismissListener implements DialogInterface.OnDismissListener {
    private final SplashActivity activity;

    public NoInternetDismissListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!SplashActivity.paused && !activity.isNetworkConnected()) activity.finish();
    }
}
