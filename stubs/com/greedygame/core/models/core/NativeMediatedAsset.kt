/* Stand-in for the GreedyGame ad SDK's native ad assets from a mediated partner. */
package com.greedygame.core.models.core

class NativeMediatedAsset(val iconUrl: String?, val imageUrl: String?, val coverUrl: String?)
