/* Stand-in for the GreedyGame ad SDK's ad unit configuration. */
package ha

class UnitConfig
