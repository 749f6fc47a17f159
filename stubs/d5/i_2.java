/* Stand-in for the mobile ads SDK's AdView (shrunk name). */
package d5;

import android.content.Context;

public final class i_2 extends k_2 {
    public i_2(Context context) {
        super(context);
    }
}
