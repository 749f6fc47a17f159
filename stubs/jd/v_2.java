/* Stand-in for Retrofit (shrunk name), handing on to retrofit2. The system property backend.url, when set,
   replaces the scheme, host and port of every base URL (points the app at the backend stand-in). */
package jd;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import nc.z_2;
import okhttp3.HttpUrl;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public final class v_2 {
    private final Retrofit retrofit;

    v_2(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public <T> T b(Class<T> service) {
        return retrofit.create(service);
    }

    public static final class b_2 {
        public final List<kd.a_2> d = new ArrayList<>();
        private String url;
        private z_2 client;

        public void a(String baseUrl) {
            String backend = System.getProperty("backend.url");
            url = backend == null ? baseUrl : backend + HttpUrl.get(baseUrl).encodedPath();
        }

        public void c(z_2 client) {
            this.client = client;
        }

        public v_2 b() {
            // When c was never called, client is null and this line throws NullPointerException,
            // unlike Retrofit, whose builder makes a default OkHttpClient when none is set.
            Retrofit.Builder builder = new Retrofit.Builder().baseUrl(url).client(client.a)
                    .addCallAdapterFactory(new CallAdapter.Factory() {
                        @Override
                        public CallAdapter<?, ?> get(Type type, Annotation[] a, Retrofit r) {
                            if (getRawType(type) != d_2.class) return null;
                            Type body = getParameterUpperBound(0, (ParameterizedType) type);
                            return new CallAdapter<Object, d_2<Object>>() {
                                public Type responseType() {
                                    return body;
                                }

                                public d_2<Object> adapt(Call<Object> call) {
                                    return new d_2<>(call);
                                }
                            };
                        }
                    });
            for (kd.a_2 f : d) builder.addConverterFactory(f.f);
            return new v_2(builder.build());
        }
    }
}
