/*
 * Init results arrive as tagged strings through handleSdkInitCallback, which fills initialized.
 * initialize builds a callback that toasts the outcome and re-enables the settings button on
 * failure. It loads an ad only when the flag for the stored company is set; otherwise it reports a
 * failure through that same callback.
 */
package adcore;

import adcallback.AdResultCallback;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.ui.AppHelper;

import com.google.android.material.button.MaterialButton;

import ksad.KsAdProvider;

/**
 * Keeps each ad SDK's init outcome and starts a reward video through the provider of the stored
 * company.
 */
public final class SdkInitHandler {
    public static final SdkInitHandler INSTANCE = new SdkInitHandler();

    /** Holds the settings screen's button as its target; set by SettingsFragment. */
    public static AppHelper appHelper;

    /** Indexed like the "company" setting: 0 Baidu, 1 GDT (YLH), 2 KS. */
    public static final boolean[] initialized = new boolean[3];

    /**
     * A tag that starts with neither "bd" nor "ylh" counts as index 2. For example, "ylh_Success"
     * sets initialized[1] to true.
     */
    public final void handleSdkInitCallback(String result) {
        Log.i("SDK>>>", "SDK init result: " + result);
        // The tag starts with the SDK's name: "bd", "ylh" or "ks".
        int index = result.startsWith("bd") ? 0 : result.startsWith("ylh") ? 1 : 2;
        // A later result for the same index overwrites the earlier one, so a failure that follows
        // a success clears the flag.
        initialized[index] = result.endsWith("Success");
    }

    public static final void initialize(Context context, FragmentActivity activity) {
        AdResultCallback callback = new AdResultCallback() {
            @Override
            public void onFailure(String code, String msg) {
                // On failure the button held by appHelper is enabled again so the user can retry,
                // which requires appHelper to be set before any failure.
                Toast.makeText(context, "广告加载失败(" + code + ")：" + msg, Toast.LENGTH_SHORT).show();
                ((MaterialButton) appHelper.target).setEnabled(true);
            }

            @Override
            public void onReward(int ecpm) {
                Toast.makeText(context, "获得奖励，ECPM：" + ecpm, Toast.LENGTH_SHORT).show();
            }
        };
        // KS ("company" "2") has the only provider.
        AdProvider provider = KsAdProvider.INSTANCE;
        provider.setCallback(callback);
        // The stored company value indexes initialized, so it must parse to 0, 1 or 2. An unset
        // flag reports code 40000 instead of loading.
        if (!initialized[Integer.parseInt(AdPreferences.sharedPreferences.getString("company", ""))]) {
            callback.onFailure("40000", provider.getName() + " SDK 未初始化");
            return;
        }
        // Results come back through the callback that was set above.
        provider.loadAd(context, activity);
    }
}
