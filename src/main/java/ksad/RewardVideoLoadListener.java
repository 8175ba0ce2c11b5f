/*
 * Receives the result of a reward video load request and, on success, shows the first ad in the
 * list right away. Before showing it, the listener attaches both interaction listeners, stores the
 * ad's eCPM in KsAdProvider.ecpm for the later reward callback, and fills KsAdProvider.extraData
 * with a user id and extra data built from the eCPM. A load error is passed to
 * KsAdProvider.callback as failure code 40000.
 */
package ksad;

import adcallback.AdResultCallback;

import adcore.AdPreferences;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.LinkedHashMap;
import java.util.List;

public final class RewardVideoLoadListener implements KsLoadManager.RewardVideoAdListener {
    public final FragmentActivity activity;

    public RewardVideoLoadListener(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(int code, String msg) {
        Log.e("KS>>>", "Callback --> onError: " + code + ", " + msg);
        AdResultCallback adResultCallback = KsAdProvider.callback;
        adResultCallback.onFailure("40000", "code:" + code + ", message:" + msg);
    }

    @Override
    public final void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
        Log.e("KS>>>", "广告缓存成功");
        // onLoaded fires before the checks below, so it is signalled even when nothing will be
        // shown because the activity is finishing or the list is null or empty.
        AdResultCallback.onLoaded();
        FragmentActivity activity = this.activity;
        if (activity.isFinishing() || list == null || list.isEmpty()) {
            return;
        }
        KsRewardVideoAd ksRewardVideoAd = list.get(0);
        ksRewardVideoAd.setInnerAdInteractionListener(new InnerAdInteractionListener());
        ksRewardVideoAd.setRewardAdInteractionListener(new RewardVideoInteractionListener());
        KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().build();
        // Must be stored before the ad is shown, since the reward callback reads it.
        KsAdProvider.ecpm = ksRewardVideoAd.getECPM();
        // The scene built in KsAdProvider holds this map, so the reward callback carries these values
        LinkedHashMap map = KsAdProvider.extraData;
        map.put("thirdUserId", "ExampleUser001");
        map.put("extraData", AdPreferences.buildExtraData(String.valueOf(KsAdProvider.ecpm)));
        Log.i("KS>>>", "KS 回调信息," + map.get("extraData"));
        ksRewardVideoAd.showRewardVideoAd(activity, config);
    }

    @Override
    public final void onRewardVideoResult(List<KsRewardVideoAd> list) {
        Log.e("KS>>>", "广告数据加载完毕");
    }
}
