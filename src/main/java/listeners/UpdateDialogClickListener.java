package listeners;

import android.view.View;

import com.bellelor.fastvpnproxymaster.activity.SplashActivity;

/**
 * Deliberately empty click handler for the body of the update dialog.
 */
public class UpdateDialogClickListener implements View.OnClickListener {
    private final SplashActivity activity;

    public UpdateDialogClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A tap on the dialog itself is taken, so that the update dialog stays until the app is updated.
    }
}
