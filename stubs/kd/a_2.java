/* Stand-in for Retrofit's scalars converter factory (shrunk name), handing on to retrofit2's. */
package kd;

import retrofit2.Converter;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public final class a_2 {
    public final Converter.Factory f = ScalarsConverterFactory.create();

    public static a_2 c() {
        return new a_2();
    }
}
