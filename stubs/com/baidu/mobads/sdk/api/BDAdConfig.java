// Stand-in for the Baidu ad SDK's BDAdConfig (not served by any registry): only the members
// MyApplication calls. No ad service is contacted; init() reports success to the listener.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public final class BDAdConfig {
    public final BDAdInitListener listener;

    BDAdConfig(BDAdInitListener listener) {
        this.listener = listener;
    }

    public void init() {
        listener.success();
    }

    public static final class Builder {
        public String appName;
        public String appsid;
        public boolean debug;
        public BDAdInitListener listener;

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setAppsid(String appsid) {
            this.appsid = appsid;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setBDAdInitListener(BDAdInitListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * build ignores the context and the appName, appsid and debug values; the config keeps
         * only the listener.
         */
        public BDAdConfig build(Context context) {
            return new BDAdConfig(listener);
        }
    }
}
