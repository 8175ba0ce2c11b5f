/*
 * Handles the result of KsAdSDK initialization. A failure reports "ksFailed" to the supplied
 * FailureCallback, while success logs the time elapsed since startTimeMillis and then calls
 * KsAdSDK.start().
 */
package ksad;

import adcore.FailureCallback;

import android.util.Log;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInitCallback;

public final class SdkInitListener implements KsInitCallback {

    public final long startTimeMillis;

    public final FailureCallback callback;

    public SdkInitListener(long startTimeMillis, FailureCallback callback) {
        this.startTimeMillis = startTimeMillis;
        this.callback = callback;
    }

    @Override
    public final void onFail(int i, String msg) {
        callback.invoke("ksFailed");
        Log.i("KS>>>", "init fail code:" + i + "--msg:" + msg);
    }

    @Override
    public final void onSuccess() {
        // The difference is in milliseconds only if startTimeMillis was taken from
        // System.currentTimeMillis().
        Log.i("KS>>>", "KsAd SDk init success．time: " + (System.currentTimeMillis() - startTimeMillis));
        KsAdSDK.start();
    }
}
