/* Stand-in for the image-secret library's decode callback. */
package callbacks;

public interface DecodeListener {
    void onDecoded(String message);
}
