/* Stand-in for the GreedyGame ad SDK's AppConfig: the app id and the SDK's asset folder. */
package com.greedygame.core;

import android.content.Context;

public final class AppConfig {
    public static String basePath = "";
    public String appId;

    public static final class Builder {
        private final AppConfig config = new AppConfig();

        public Builder(Context context) {
            basePath = context.getFilesDir() + "/greedygame";
        }

        public Builder withAppId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder enableInstallTracking(boolean on) {
            return this;
        }

        public AppConfig build() {
            return config;
        }
    }
}
