// Stand-in for the GDT (YLH) ad SDK's GDTAdSdk (not served by any registry): only the members
// MyApplication calls. No ad service is contacted; start() reports success to the listener.
package com.qq.e.comm.managers;

import android.content.Context;

public final class GDTAdSdk {
    public static String appId;

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }

    public static void initWithoutStart(Context context, String appId) {
        GDTAdSdk.appId = appId;
    }

    public static void start(OnStartListener listener) {
        // Never calls onStartFailed.
        listener.onStartSuccess();
    }
}
