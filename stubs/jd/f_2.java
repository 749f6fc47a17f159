/* Stand-in for Retrofit's Callback (shrunk name): a on a response, b on a failure. */
package jd;

public interface f_2<T> {
    void a(d_2<T> call, u_2<T> response);

    void b(d_2<T> call, Throwable t);
}
