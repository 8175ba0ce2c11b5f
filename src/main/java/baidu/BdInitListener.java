/*
 * Relays the Baidu ad SDK's init outcome to a FailureCallback as the key bdSuccess or bdFailed,
 * then logs it. The callback always runs before the log line.
 */
package baidu;

import adcore.FailureCallback;

import android.util.Log;

import com.baidu.mobads.sdk.api.BDAdInitListener;

public final class BdInitListener implements BDAdInitListener {

    public final FailureCallback callback;

    public BdInitListener(FailureCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void success() {
        callback.invoke("bdSuccess");
        Log.i("BD>>>", "百度 SDK 初始化成功");
    }

    @Override
    public final void fail() {
        callback.invoke("bdFailed");
        Log.i("BD>>>", "百度 SDK 初始化失败");
    }
}
