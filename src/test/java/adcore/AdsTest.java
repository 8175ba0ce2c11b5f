/*
 * Robolectric tests of the ad setup. The first test runs MyApplication.onCreate from reset static
 * state and checks the saved preferences and the SDK init flags. The second opens the settings tab
 * of MainActivity and checks the reward button's toast, extra data and enabled state. It covers
 * success, an empty position id, a finished activity and an SDK failure.
 */
package adcore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.kwad.sdk.api.KsAdSDK;
import com.meldario.lizhikongjian.MainActivity;
import com.meldario.lizhikongjian.MyApplication;
import com.meldario.lizhikongjian.R;
import com.meldario.lizhikongjian.data.AppDatabase;
import com.qq.e.comm.managers.GDTAdSdk;

import java.util.Arrays;

import ksad.KsAdProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void freshDatabase() {
        if (AppDatabase.instance != null) AppDatabase.instance.close();
        AppDatabase.instance = null;
    }

    // App start: onCreate writes "ad_preferences", starts the three SDKs, each outcome reaches SdkInitHandler.
    @Test
    public void startSavesSettingsAndReportsEachSdk() {
        // Clears the init flags, SDK configuration and stored preferences so the assertions below
        // reflect only this onCreate call.
        Arrays.fill(SdkInitHandler.initialized, false);
        KsAdSDK.config = null;
        GDTAdSdk.appId = null;
        app.getSharedPreferences("ad_preferences", 0).edit().clear().commit();
        ((MyApplication) app).onCreate();
        // onCreate must write exactly 11 preference entries, company among them.
        assertEquals(11, app.getSharedPreferences("ad_preferences", 0).getAll().size());
        assertEquals("2", app.getSharedPreferences("ad_preferences", 0).getString("company", null));
        // All three SDK flags must be set by the time onCreate returns.
        assertArrayEquals(new boolean[] {true, true, true}, SdkInitHandler.initialized);
        assertEquals("YOUR_KS_APP_SID", KsAdSDK.config.appId);
        assertEquals("YOUR_YLH_APP_SID", GDTAdSdk.appId);
    }

    // Settings tap: reward with the ad's ECPM, empty id 40001, finishing activity, SDK failure 40000.
    @Test
    public void settingsButtonPlaysRewardVideo() {
        // Stores the agreement flag before MainActivity is built, so its setup sees it.
        app.getSharedPreferences("AgreementPrefs", 0).edit().putBoolean("hasAgreed", true).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling the main looper runs the tasks posted during setup and after the tab switch, so
        // the settings fragment's view exists before the button lookup.
        shadowOf(Looper.getMainLooper()).idle();
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_settings);
        shadowOf(Looper.getMainLooper()).idle();
        View button = activity.findViewById(R.id.reward_button);

        // With a nonempty position id, the toast carries ECPM 100 and the extra data ends with
        // ecpm=100.
        AdPreferences.putString("ksRvAdPosId", "123");
        button.performClick();
        assertEquals("获得奖励，ECPM：100", ShadowToast.getTextOfLatestToast());
        assertEquals("user=12300000000&parent=12300000001&package=com.example.app&company=2&deviceId=YOUR_DEVICE_ID&ecpm=100",
                KsAdProvider.extraData.get("extraData"));
        assertTrue(button.isEnabled());

        // An empty position id ends in an error toast with code 40001, and the button is usable
        // again.
        AdPreferences.putString("ksRvAdPosId", "");
        button.performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("(40001)"));
        assertTrue(button.isEnabled());

        AdPreferences.putString("ksRvAdPosId", "123");
        ShadowToast.reset();
        // After finish, the click leaves the button disabled and shows no toast.
        activity.finish();
        button.performClick();
        assertFalse(button.isEnabled());
        assertEquals(0, ShadowToast.shownToastCount());

        // Calls SdkInitHandler.handleSdkInitCallback through a FailureCallback with ksFailed, as a
        // failed SDK start would, so the next click reports 40000.
        new FailureCallback(1, SdkInitHandler.INSTANCE, SdkInitHandler.class, "handleSdkInitCallback",
                "handleSdkInitCallback(Ljava/lang/String;)V", 0, 2).invoke("ksFailed");
        button.performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("(40000)"));
        assertTrue(button.isEnabled());
    }
}
