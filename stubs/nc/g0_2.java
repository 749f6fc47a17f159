/* Stand-in for OkHttp's RequestBody (shrunk name), handing on to okhttp3. */
package nc;

import java.io.IOException;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * contentLength is not forwarded, so this wrapper reports -1 (unknown), unlike the body OkHttp
 * creates from a string, which reports its byte count.
 */
public final class g0_2 extends RequestBody {
    private final RequestBody body;

    private g0_2(RequestBody body) {
        this.body = body;
    }

    public static g0_2 c(x_2 type, String content) {
        return new g0_2(RequestBody.create(type.a, content));
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        body.writeTo(sink);
    }
}
