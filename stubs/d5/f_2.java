/* Stand-in for the mobile ads SDK's AdRequest (shrunk name) and its builder a_2. */
package d5;

public final class f_2 {
    public f_2(a_2 builder) {
    }

    public static final class a_2 {
    }
}
