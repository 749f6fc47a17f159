/* Stand-in for the GreedyGame ad SDK's asset cache request and result. */
package aa

import bb.DownloadRequest

class AssetCacheRequest(val urls: List<String>, val basePath: String, val cacheMode: DownloadRequest.CacheMode)

class AssetCacheResult(val status: CacheStatus, val error: String? = null)

enum class CacheStatus { SUCCESS, FAILURE }
