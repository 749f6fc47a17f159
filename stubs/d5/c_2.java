/* Stand-in for the mobile ads SDK's AdListener (shrunk name): c failed, e loaded, b closed, g opened, u clicked. */
package d5;

public abstract class c_2 {
    public abstract void c(m_2 error);

    public abstract void e();

    public abstract void b();

    public abstract void g();

    public abstract void u();
}
