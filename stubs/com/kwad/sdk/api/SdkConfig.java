// Stand-in for the KS ad SDK's SdkConfig (not served by any registry): the Builder setters the
// app calls.
package com.kwad.sdk.api;

public final class SdkConfig {
    public final String appId;
    public final KsInitCallback initCallback;
    public final KsInitCallback startCallback;

    /**
     * Drops the builder's showNotification and debug values, which the stub never uses.
     */
    SdkConfig(Builder builder) {
        this.appId = builder.appId;
        this.initCallback = builder.initCallback;
        this.startCallback = builder.startCallback;
    }

    public static final class Builder {
        public String appId;
        public boolean showNotification;
        public boolean debug;
        public KsInitCallback initCallback;
        public KsInitCallback startCallback;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder showNotification(boolean showNotification) {
            this.showNotification = showNotification;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setInitCallback(KsInitCallback initCallback) {
            this.initCallback = initCallback;
            return this;
        }

        public Builder setStartCallback(KsInitCallback startCallback) {
            this.startCallback = startCallback;
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig(this);
        }
    }
}
