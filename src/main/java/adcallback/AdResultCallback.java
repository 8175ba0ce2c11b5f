/*
 * Reports an ad's outcome: a failure with its code and message, or a reward with its eCPM.
 */
package adcallback;

import android.util.Log;

public interface AdResultCallback {
    static void onLoaded() {
        Log.i("AD>>>", "广告加载成功");
    }

    void onFailure(String code, String msg);

    void onReward(int ecpm);
}
