// Stand-in for the KS ad SDK's KsInnerAd and its interaction listener type (not served by any
// registry).
package com.kwad.sdk.api;

public interface KsInnerAd {

    interface KsInnerAdInteractionListener {
        void onAdShow(KsInnerAd ad);

        void onAdClicked(KsInnerAd ad);
    }
}
