/* Stand-in for the GreedyGame ad SDK's entry point: a.initWith keeps the configuration and reports ready. */
package com.greedygame.core;

public final class GreedyGameAds {
    public static final GreedyGameAds a = new GreedyGameAds();
    public AppConfig config;

    public void initWith(AppConfig config, Runnable onReady) {
        this.config = config;
        if (onReady != null) onReady.run();
    }
}
