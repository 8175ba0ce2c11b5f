// Stand-in for the KS ad SDK's KsVideoPlayConfig (not served by any registry): the stand-in
// player reads no option.
package com.kwad.sdk.api;

public final class KsVideoPlayConfig {

    public static final class Builder {
        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig();
        }
    }
}
