// Stand-in for the KS ad SDK's init/start callback type (not served by any registry).
package com.kwad.sdk.api;

public interface KsInitCallback {
    void onSuccess();

    void onFail(int code, String msg);
}
