// Stand-in for the Pangle (CSJ) ad SDK with GroMore mediation, which no registry serves: the SDK's start-up settings (nothing reads them here).
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {

    private TTAdConfig() {
    }

    public static class Builder {

        public Builder appId(String appId) {
            return this;
        }

        public Builder useMediation(boolean useMediation) {
            return this;
        }

        /** Extra settings as a JSON array of {"name", "value"} objects. */
        public Builder data(String data) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
