/* Stand-in for OkHttpClient (shrunk name): its builder's timeouts x (connect), y (read), z (write) in ms. */
package nc;

import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;

public final class z_2 {
    public final OkHttpClient a;

    public z_2(b_2 b) {
        a = new OkHttpClient.Builder().connectTimeout(b.x, TimeUnit.MILLISECONDS)
                .readTimeout(b.y, TimeUnit.MILLISECONDS).writeTimeout(b.z, TimeUnit.MILLISECONDS).build();
    }

    public static final class b_2 {
        public int x = 10000, y = 10000, z = 10000;
    }
}
