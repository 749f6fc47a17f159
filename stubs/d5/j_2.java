/* Stand-in for the mobile ads SDK's full-screen ad, app-open and interstitial (shrunk name). No ad network
   here: a load with a non-empty ad unit id succeeds, an empty one fails; show reports dismissed. */
package d5;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class j_2 {
    public final String adUnitId;

    private j_2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public interface a_2 {
        void a(j_2 ad);

        void b(m_2 error);
    }

    public static void a(Context context, String adUnitId, a_2 callback) {
        Log.i("Ads", "full-screen load " + adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) callback.b(new m_2("no ad unit id"));
            else callback.a(new j_2(adUnitId));
        });
    }

    public void b(Activity activity, Runnable dismissed) {
        Log.i("Ads", "full-screen show " + adUnitId);
        if (dismissed != null) new Handler(Looper.getMainLooper()).post(dismissed);
    }
}
