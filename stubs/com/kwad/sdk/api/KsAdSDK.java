// Stand-in for the KS (Kuaishou) ad SDK's KsAdSDK (not served by any registry): only the members
// the app calls. No ad service is contacted; init and start report success to the config's
// callbacks, and the load manager delivers one local ad.
package com.kwad.sdk.api;

import android.content.Context;

public final class KsAdSDK {
    public static SdkConfig config;

    public static void init(Context context, SdkConfig config) {
        KsAdSDK.config = config;
        config.initCallback.onSuccess();
    }

    public static void start() {
        config.startCallback.onSuccess();
    }

    public static KsLoadManager getLoadManager() {
        return new KsLoadManager();
    }
}
