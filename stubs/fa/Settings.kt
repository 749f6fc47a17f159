/* Stand-in for the GreedyGame ad SDK's settings. */
package fa

class Settings
