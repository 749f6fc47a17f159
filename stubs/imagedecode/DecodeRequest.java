/* Stand-in for the image-secret library's request: the password and the image that hides the message. */
package imagedecode;

import android.graphics.Bitmap;

public final class DecodeRequest {
    public final String password;
    public final Bitmap image;

    public DecodeRequest(String password, Bitmap image) {
        this.password = password;
        this.image = image;
    }
}
