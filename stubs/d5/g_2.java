/* Stand-in for the mobile ads SDK's AdSize (shrunk name); e is the 320x50 banner. */
package d5;

public final class g_2 {
    public static final g_2 e = new g_2(50);
    public final int height;

    g_2(int height) {
        this.height = height;
    }
}
