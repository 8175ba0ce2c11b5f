/*
 * Turns the playback events of a shown reward video into calls on the AdResultCallback stored in
 * KsAdProvider. A reward passes on the eCPM that RewardVideoLoadListener saved before showing the
 * ad. A play error reports failure code 40001. Closing the ad page re-enables the button held by
 * SdkInitHandler.appHelper. The other events only log.
 */
package ksad;

import app.ui.AppHelper;

import adcallback.AdResultCallback;

import adcore.SdkInitHandler;

import android.util.Log;

import com.google.android.material.button.MaterialButton;
import com.kwad.sdk.api.KsRewardVideoAd;

import java.util.Map;
import java.util.Objects;

public final class RewardVideoInteractionListener implements KsRewardVideoAd.RewardAdInteractionListener {

    @Override
    public final void onRewardVerify() {
        Log.i("KS>>>", ">>>快手广告测试奖励回调位置");
    }

    @Override
    public final void onRewardVerify(Map extraMap) {
        Log.i("KS>>>", "激励广告获得奖励，" + extraMap);
        Object obj = extraMap.get("IS_FRAUD");
        Object obj2 = extraMap.get("IS_FRAUD_ERROR_CODE");
        Objects.toString(obj);
        Objects.toString(obj2);
        // Reports the eCPM recorded at load time; KsAdProvider.callback must already be set or
        // this call throws a NullPointerException.
        AdResultCallback adResultCallback = KsAdProvider.callback;
        adResultCallback.onReward(KsAdProvider.ecpm);
    }

    @Override
    public final void onAdClicked() {
        Log.i("KS>>>", "点击了激励广告");
    }

    @Override
    public final void onExtraRewardVerify(int rewardType) {
        Log.i("KS>>>", "激励广告获得额外奖励, 奖励类型：" + rewardType);
    }

    @Override
    public final void onPageDismiss() {
        Log.i("KS>>>", "激励视频广告关闭");
        // The helper's target must be a MaterialButton or the cast below throws
        // ClassCastException.
        AppHelper appHelper = SdkInitHandler.appHelper;
        ((MaterialButton) appHelper.target).setEnabled(true);
    }

    @Override
    public final void onRewardStepVerify(int taskType, int state) {
        Log.i("KS>>>", "激励广告分段获得额外奖励, 任务类型：" + taskType + ", 状态：" + state);
    }

    @Override
    public final void onVideoPlayEnd() {
        Log.i("KS>>>", "激励视频广告播放完成");
    }

    @Override
    public final void onVideoPlayError(int code, int message) {
        Log.i("KS>>>", "激励视频广告出错。" + code + ", " + message);
        AdResultCallback adResultCallback = KsAdProvider.callback;
        adResultCallback.onFailure("40001", "code:" + code + " message:" + message);
    }

    @Override
    public final void onVideoPlayStart() {
        Log.i("KS>>>", "广告开始播放");
    }

    @Override
    public final void onVideoSkipToEnd(long playDuration) {
        Log.i("KS>>>", "用户跳过播放");
    }
}
