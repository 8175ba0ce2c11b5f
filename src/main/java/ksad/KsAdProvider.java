/*
 * Starts a reward video load by reading the position id from shared preferences, building a scene
 * that holds the shared extraData map, and handing the request to the SDK load manager with a
 * RewardVideoLoadListener. The static callback, ecpm and extraData fields are shared state that
 * the listener classes read and write later, so setCallback must run before loadAd.
 */
package ksad;

import adcallback.AdResultCallback;

import adcore.AdPreferences;
import adcore.AdProvider;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.util.LinkedHashMap;

public final class KsAdProvider implements AdProvider {
    public static AdResultCallback callback;
    public static int ecpm;
    public static final KsAdProvider INSTANCE = new KsAdProvider();
    public static final LinkedHashMap extraData = new LinkedHashMap<>();

    @Override
    public final void loadAd(Context context, FragmentActivity activity) {
        SharedPreferences sp = AdPreferences.sharedPreferences;
        String posId = sp.getString("ksRvAdPosId", "");
        String str = "";
        if (posId != null) str = posId;
        // An absent or empty id fails at once with code 40001 instead of reaching Long.parseLong,
        // which would throw on empty input.
        if (str.length() == 0) {
            Log.e("KS>>>", "POS ID 为空");
            AdResultCallback adResultCallback = callback;
            adResultCallback.onFailure("40001", "POS ID 为空");
            return;
        }
        long parseLong = Long.parseLong(str);
        KsScene scene = new KsScene.Builder(parseLong).screenOrientation(1).rewardCallbackExtraData(extraData).build();
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        loadManager.loadRewardVideoAd(scene, new RewardVideoLoadListener(activity));
    }

    @Override
    public final void setCallback(AdResultCallback adResultCallback) {
        callback = adResultCallback;
    }

    @Override
    public final String getName() {
        return "KS";
    }
}
