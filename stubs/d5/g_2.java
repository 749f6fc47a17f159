/* Stand-in for the mobile ads SDK's AdSize (shrunk name); e is the banner size. */
package d5;

public final class g_2 {
    public static final g_2 e = new g_2();
}
