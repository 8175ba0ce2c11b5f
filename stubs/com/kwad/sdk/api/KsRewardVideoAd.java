// Stand-in for the KS ad SDK's KsRewardVideoAd (not served by any registry): showing the ad
// plays it at once by calling the interaction listener in order: start, end, reward verify
// (with the scene's extra data), dismiss.
package com.kwad.sdk.api;

import android.app.Activity;

import java.util.Map;

public final class KsRewardVideoAd {
    /** The ECPM every stand-in ad reports. */
    public static final int ECPM = 100;

    public final KsScene scene;
    public KsInnerAd.KsInnerAdInteractionListener innerAdInteractionListener;
    public RewardAdInteractionListener rewardAdInteractionListener;

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoSkipToEnd(long playDuration);

        void onVideoPlayStart();

        void onRewardVerify();

        void onRewardVerify(Map extraMap);

        void onRewardStepVerify(int taskType, int currentTaskStatus);

        void onExtraRewardVerify(int extraRewardType);
    }

    KsRewardVideoAd(KsScene scene) {
        this.scene = scene;
    }

    public int getECPM() {
        return ECPM;
    }

    public void setInnerAdInteractionListener(KsInnerAd.KsInnerAdInteractionListener listener) {
        this.innerAdInteractionListener = listener;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.rewardAdInteractionListener = listener;
    }

    /**
     * Ignores the activity and config and calls only these four callbacks, synchronously; the
     * inner-ad listener and the click, skip, error and step callbacks never fire.
     */
    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        RewardAdInteractionListener listener = rewardAdInteractionListener;
        listener.onVideoPlayStart();
        listener.onVideoPlayEnd();
        listener.onRewardVerify(scene.rewardCallbackExtraData);
        listener.onPageDismiss();
    }
}
