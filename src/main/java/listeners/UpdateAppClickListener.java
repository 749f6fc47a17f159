/*
 * Click handler that forwards every tap to the splash activity's openUrl.
 */
package listeners;

import android.view.View;

import com.bellelor.fastvpnproxymaster.activity.SplashActivity;

public class UpdateAppClickListener implements View.OnClickListener {
    private final SplashActivity activity;

    public UpdateAppClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openUrl();
    }
}
