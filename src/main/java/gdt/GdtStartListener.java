/*
 * Relays the GDT SDK's start outcome to a FailureCallback as ylhSuccess or ylhFailed, then logs
 * it. On failure the log line includes the exception's string form.
 */
package gdt;

import adcore.FailureCallback;

import android.util.Log;

import com.qq.e.comm.managers.GDTAdSdk;

public final class GdtStartListener implements GDTAdSdk.OnStartListener {

    public final FailureCallback callback;

    public GdtStartListener(FailureCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onStartSuccess() {
        callback.invoke("ylhSuccess");
        Log.i("YLH>>>", "优量汇 SDK 初始化成功");
    }

    @Override
    public final void onStartFailed(Exception e) {
        callback.invoke("ylhFailed");
        Log.i("YLH>>>", "优量汇 SDK 初始化失败，错误: " + e);
    }
}
