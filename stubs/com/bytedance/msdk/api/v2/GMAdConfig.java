/*
 * Stand-in for the GroMore mediation SDK's init config: it keeps the app id.
 */
package com.bytedance.msdk.api.v2;

public class GMAdConfig {
    public String appId;

    public static class Builder {
        private final GMAdConfig config = new GMAdConfig();

        public Builder setAppId(String appId) {
            config.appId = appId;
            return this;
        }

        /**
         * This stub drops the name, whereas the SDK's builder stores it.
         */
        public Builder setAppName(String appName) {
            return this;
        }

        public Builder setDebug(boolean debug) {
            return this;
        }

        public Builder setOpenAdnTest(boolean openAdnTest) {
            return this;
        }

        public Builder setPublisherDid(String publisherDid) {
            return this;
        }

        public GMAdConfig build() {
            return config;
        }
    }
}
