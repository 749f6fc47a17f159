/* Stand-in for the mobile ads SDK's initialisation-complete listener (shrunk name). */
package d5;

public interface n_2 {
    void a();
}
