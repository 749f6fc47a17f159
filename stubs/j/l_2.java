/* Stand-in for the compat activity base (shrunk name); h is its back dispatcher, a() the default back action. */
package j;

import android.app.Activity;

public class l_2 extends Activity {
    public final a_2 h = new a_2();

    public class a_2 {
        public void a() {
            finish();
        }
    }
}
