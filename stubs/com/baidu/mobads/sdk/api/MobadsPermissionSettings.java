// Stand-in for the Baidu ad SDK's MobadsPermissionSettings (not served by any registry): the
// setters MyApplication calls; with no ad service there is nothing to apply.
package com.baidu.mobads.sdk.api;

public final class MobadsPermissionSettings {

    public static void setPermissionReadDeviceID(boolean allowed) {
    }

    public static void setPermissionLocation(boolean allowed) {
    }

    public static void setPermissionStorage(boolean allowed) {
    }
}
