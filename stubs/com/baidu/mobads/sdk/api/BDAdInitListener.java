// Stand-in for the Baidu ad SDK's init listener type (not served by any registry).
package com.baidu.mobads.sdk.api;

public interface BDAdInitListener {
    void success();

    void fail();
}
