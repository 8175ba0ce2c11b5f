// Stand-in for the KS ad SDK's KsLoadManager (not served by any registry): a reward video load
// delivers one local ad, reporting the result and then the cached ad.
package com.kwad.sdk.api;

import java.util.Collections;
import java.util.List;

public final class KsLoadManager {

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoResult(List<KsRewardVideoAd> list);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> list);
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        // Ignores posId and never calls onError, unlike a real load, which can fail.
        List<KsRewardVideoAd> list = Collections.singletonList(new KsRewardVideoAd(scene));
        listener.onRewardVideoResult(list);
        listener.onRewardVideoAdLoad(list);
    }
}
