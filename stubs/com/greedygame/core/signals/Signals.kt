/* Stand-in for the GreedyGame ad SDK's ad signals. */
package com.greedygame.core.signals

data class AdAvailableSignal(val campaignId: String, val sessionId: String)

data class AdInvalidSignal(val campaignId: String, val sessionId: String, val error: String)
