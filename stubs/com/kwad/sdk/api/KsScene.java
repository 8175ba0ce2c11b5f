// Stand-in for the KS ad SDK's KsScene (not served by any registry): the Builder members the app
// calls.
package com.kwad.sdk.api;

import java.util.Map;

public final class KsScene {
    public final long posId;
    public final int screenOrientation;
    public final Map rewardCallbackExtraData;

    KsScene(Builder builder) {
        this.posId = builder.posId;
        this.screenOrientation = builder.screenOrientation;
        this.rewardCallbackExtraData = builder.rewardCallbackExtraData;
    }

    public static final class Builder {
        public final long posId;
        public int screenOrientation;
        public Map rewardCallbackExtraData;

        public Builder(long posId) {
            this.posId = posId;
        }

        public Builder screenOrientation(int screenOrientation) {
            this.screenOrientation = screenOrientation;
            return this;
        }

        public Builder rewardCallbackExtraData(Map rewardCallbackExtraData) {
            this.rewardCallbackExtraData = rewardCallbackExtraData;
            return this;
        }

        public KsScene build() {
            return new KsScene(this);
        }
    }
}
