/* Stand-in for the image-secret library's decoder. By the owner's rule it decodes nothing: execute reports
   back, on the main looper, with no message. */
package imagedecode;

import android.os.Handler;
import android.os.Looper;
import callbacks.DecodeListener;

public final class DecodeTask {
    private final DecodeListener listener;

    public DecodeTask(DecodeListener listener) {
        this.listener = listener;
    }

    public void execute(DecodeRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onDecoded(null));
    }
}
