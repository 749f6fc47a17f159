/* Stand-in for Retrofit's Response (shrunk name): a() is success, b the body. */
package jd;

import retrofit2.Response;

public final class u_2<T> {
    public final Response<T> r;
    public final T b;

    u_2(Response<T> r) {
        this.r = r;
        b = r.body();
    }

    public boolean a() {
        return r.isSuccessful();
    }
}
