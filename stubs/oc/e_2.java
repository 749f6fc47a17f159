/* Stand-in for OkHttp's internal Util (shrunk name): c gives a timeout in ms. */
package oc;

import java.util.concurrent.TimeUnit;

public final class e_2 {
    public static int c(String name, long duration, TimeUnit unit) {
        return (int) unit.toMillis(duration);
    }
}
