/* Stand-in for the GreedyGame ad SDK's download request modes. */
package bb

class DownloadRequest {
    enum class CacheMode { IMMEDIATE }
}
