/* Stand-in for the GreedyGame ad SDK's ad response and its partner. */
package com.greedygame.core.network.model.responses

class Ad(val sessionId: String?, val campaignId: String?, val partner: Partner?)

class Partner(val name: String?, val placementId: String?)
