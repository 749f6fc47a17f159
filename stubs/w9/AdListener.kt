/* Stand-in for the GreedyGame ad SDK's template bridge listener. */
package w9

interface AdListener {
    fun onSuccess()

    fun onErrorMessage(error: String)
}
