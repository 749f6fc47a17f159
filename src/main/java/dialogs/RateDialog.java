/*
 * Dialog with a rate button and a not-now button. Rate stores Rated as false, opens the Play Store
 * page built from this app's package name with ACTION_VIEW, and dismisses; not now stores
 * cancelAndNotNow as false and dismisses. Both write with apply, so the preference write finishes
 * asynchronously.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;

import com.bellelor.fastvpnproxymaster.R;

public class RateDialog extends Dialog {

    public RateDialog(final Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_rate);
        findViewById(R.id.rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("Rated", false).apply();
                // For package com.bellelor.fastvpnproxymaster the link ends in
                // details?id=com.bellelor.fastvpnproxymaster.
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
                dismiss();
            }
        });
        findViewById(R.id.not_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("cancelAndNotNow", false).apply();
                dismiss();
            }
        });
    }
}
