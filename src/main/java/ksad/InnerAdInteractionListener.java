/*
 * Logs click and show events of a reward video's inner ad; RewardVideoLoadListener attaches one to
 * the ad it shows.
 */
package ksad;

import android.util.Log;

import com.kwad.sdk.api.KsInnerAd;

public final class InnerAdInteractionListener implements KsInnerAd.KsInnerAdInteractionListener {
    @Override
    public final void onAdClicked(KsInnerAd ksInnerAd) {
        Log.i("KS>>>", "onAdClick_Inner");
    }

    @Override
    public final void onAdShow(KsInnerAd ksInnerAd) {
        Log.i("KS>>>", "onAdShow_Inner");
    }
}
