/* Stand-in for the GreedyGame ad SDK's logger. */
package ea

import android.util.Log

object Logger {
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }
}
