/*
 * Retry handler for the splash screen: while offline a tap does nothing, so the dialog stays up;
 * once connected it dismisses the dialog and then calls startSetup on the activity.
 */
package listeners;

import android.app.Dialog;
import android.view.View;

import com.bellelor.fastvpnproxymaster.activity.SplashActivity;

public class TryAgainClickListener implements View.OnClickListener {
    private final SplashActivity activity;
    private final Dialog dialog;

    public TryAgainClickListener(SplashActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (activity.isNetworkConnected()) {
            dialog.dismiss();
            activity.startSetup();
        }
    }
}
