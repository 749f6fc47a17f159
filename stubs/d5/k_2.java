/* Stand-in for the mobile ads SDK's banner view (shrunk name). No ad network here: a load with a non-empty
   ad unit id succeeds, an empty one fails; the result reaches the listener on the main looper. */
package d5;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.FrameLayout;

public class k_2 extends FrameLayout {
    private String adUnitId = "";
    private c_2 listener;

    public k_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(g_2 size) {
    }

    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }

    public void a(f_2 request) {
        Log.i("Ads", "banner load " + adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) listener.c(new m_2("no ad unit id"));
            else listener.e();
        });
    }
}
