/* Stand-in for the mobile ads SDK's MobileAds (shrunk name): a initialises and reports completion on the main looper. */
package d5;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class o_2 {
    public static void a(Context context, n_2 listener) {
        new Handler(Looper.getMainLooper()).post(listener::a);
    }
}
