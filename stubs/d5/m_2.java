/* Stand-in for the mobile ads SDK's LoadAdError (shrunk name). */
package d5;

public final class m_2 {
    public final String message;

    public m_2(String message) {
        this.message = message;
    }
}
