/* Stand-in for the image loader (shrunk name): d(activity).l(url).z(view) fetches the URL and shows the image. */
package v2;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import java.io.InputStream;
import java.net.URL;

public final class b_2 {
    private final Activity activity;
    private String url;

    private b_2(Activity activity) {
        this.activity = activity;
    }

    public static b_2 d(Activity activity) {
        return new b_2(activity);
    }

    public b_2 l(String url) {
        this.url = url;
        return this;
    }

    public void z(ImageView view) {
        if (url == null || url.isEmpty()) return;
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                activity.runOnUiThread(() -> view.setImageBitmap(bitmap));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }
}
