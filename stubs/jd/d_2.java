/* Stand-in for Retrofit's Call (shrunk name), handing on to retrofit2.Call; K enqueues, calling back on the main looper. */
package jd;

import android.os.Handler;
import android.os.Looper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class d_2<T> {
    private final Call<T> call;

    d_2(Call<T> call) {
        this.call = call;
    }

    public void K(f_2<T> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> response) {
                main.post(() -> callback.a(d_2.this, new u_2<>(response)));
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                main.post(() -> callback.b(d_2.this, t));
            }
        });
    }
}
