/*
 * Retrofit endpoints relative to the base URL: a POST to "adids" carrying a request body, and a
 * GET of "list".
 */
package api;

import jd.d_2;
import nc.g0_2;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ApiService {
    @POST("adids")
    d_2<String> getAdIds(@Body g0_2 body);

    @GET("list")
    d_2<String> getServerList();
}
