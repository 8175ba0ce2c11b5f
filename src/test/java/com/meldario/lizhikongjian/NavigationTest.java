/*
 * Checks MainActivity's first-run consent flow and bottom navigation under Robolectric. Before
 * each test the database singleton is closed and cleared, so every launch builds a fresh one;
 * consent lives in the AgreementPrefs preferences under hasAgreed. The helpers launch the activity
 * and drain the main looper, press dialog buttons found by label through a recursive view search,
 * read a dialog's text from its first scroll child, and switch tabs by clicking bottom-bar items
 * before returning the navigation host's primary fragment.
 */
package com.meldario.lizhikongjian;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import app.data.EmotionRecordDao;
import app.ui.AppHelper;
import com.meldario.lizhikongjian.data.AppDatabase;
import com.meldario.lizhikongjian.ui.home.HomeFragment;
import com.meldario.lizhikongjian.ui.motion.MotionFragment;
import com.meldario.lizhikongjian.ui.report.ReportFragment;
import com.meldario.lizhikongjian.ui.settings.SettingsFragment;
import java.lang.reflect.Field;
import java.util.Scanner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    @Before
    public void resetDatabase() {
        // Closing before nulling keeps the old database from lingering into the next test, whose
        // launch then opens a new one.
        if (AppDatabase.instance != null) AppDatabase.instance.close();
        AppDatabase.instance = null;
    }

    // Links open their asset texts (or the fallback); 同意 stores consent and enters home; a relaunch skips the dialog.
    @Test
    public void consentDialogLinksAndAgree() throws Exception {
        MainActivity activity = launch();
        Dialog consent = ShadowDialog.getLatestDialog();
        for (String[] link : new String[][] {{"《用户协议》", "user_agreement.txt"}, {"《隐私政策》", "privacy_policy.txt"}}) {
            click(consent, link[0]);
            // The \A delimiter makes next() return the whole asset as a single token.
            String asset = new Scanner(activity.getAssets().open(link[1]), "UTF-8").useDelimiter("\\A").next();
            // Each link opens a new dialog that shows the asset verbatim, while the consent dialog
            // stays underneath to be clicked again later.
            assertEquals(asset, text(ShadowDialog.getLatestDialog()));
        }
        // A missing asset name shows the fallback message instead of throwing.
        new AppHelper(9, activity).showProtocolDialog("missing.txt");
        assertEquals("无法加载协议内容", text(ShadowDialog.getLatestDialog()));
        click(consent, "同意");
        assertTrue(activity.getSharedPreferences("AgreementPrefs", 0).getBoolean("hasAgreed", false));
        assertFalse(consent.isShowing());
        assertHome(activity);
        // After the shadow's record of dialogs is reset, a null result below proves that the
        // second launch, with consent already stored, showed no dialog.
        ShadowDialog.reset();
        MainActivity again = launch();
        assertNull(ShadowDialog.getLatestDialog());
        assertHome(again);
    }

    // 不同意 finishes the activity without storing consent.
    @Test
    public void disagreeLeaves() {
        MainActivity activity = launch();
        click(ShadowDialog.getLatestDialog(), "不同意");
        assertTrue(activity.isFinishing());
        assertFalse(activity.getSharedPreferences("AgreementPrefs", 0).getBoolean("hasAgreed", false));
    }

    // Each bottom-bar item shows its screen; Hilt gives each screen its view model over the one DAO.
    @Test
    public void bottomBarScreensAndViewModels() throws Exception {
        // Consent is stored before launch, so no dialog covers the navigation.
        RuntimeEnvironment.getApplication().getSharedPreferences("AgreementPrefs", 0).edit().putBoolean("hasAgreed", true).commit();
        MainActivity activity = launch();
        EmotionRecordDao home = ((HomeFragment) shown(activity)).getViewModel().repository;
        // getValue on the lazy creates the view model on first access.
        Object motionVm = ((MotionFragment) select(activity, R.id.navigation_motion)).viewModelLazy.getValue();
        assertEquals(motion.MotionViewModel.class, motionVm.getClass());
        // The motion view model keeps its DAO in a private field named dao, which is read by
        // reflection for the identity check below.
        Field dao = motionVm.getClass().getDeclaredField("dao");
        dao.setAccessible(true);
        app.report.ReportViewModel reportVm = ((ReportFragment) select(activity, R.id.navigation_report)).getViewModel();
        assertTrue(select(activity, R.id.navigation_settings) instanceof SettingsFragment);
        assertTrue(select(activity, R.id.navigation_home) instanceof HomeFragment);
        // All three screens must hold the very DAO instance the database singleton hands out;
        // assertSame checks identity, not equality.
        assertSame(AppDatabase.instance.emotionDao(), home);
        assertSame(home, dao.get(motionVm));
        assertSame(home, reportVm.getRepository());
    }

    // A helper of any kind but 15 keeps a main-thread Handler: a task posted to it runs on the main looper.
    @Test
    public void helperHandlerRunsPostedTasks() {
        // A one-element array lets the lambda record its result, because it may only capture
        // effectively final locals.
        boolean[] ran = {false};
        ((Handler) new AppHelper(1).target).post(() -> ran[0] = Looper.myLooper() == Looper.getMainLooper());
        // Tasks posted to Robolectric's paused main looper stay queued until idle runs them.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ran[0]);
    }

    private static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Draining the looper lets posted work, such as showing the dialog or the first
        // navigation, finish before the test inspects the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void assertHome(MainActivity activity) {
        assertTrue(shown(activity) instanceof HomeFragment);
        assertEquals(activity.getString(R.string.title_home), ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
    }

    private static Fragment shown(MainActivity activity) {
        // The nav host's child fragment manager tracks the current destination as its primary
        // navigation fragment.
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static Fragment select(MainActivity activity, int item) {
        activity.findViewById(R.id.nav_view).findViewById(item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shown(activity);
    }

    private static void click(Dialog dialog, String label) {
        find(dialog.getWindow().getDecorView(), label).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Dialog dialog) {
        // Assumes the dialog content's first child is a scroll container whose first child is the
        // TextView holding the text.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        return ((TextView) scroll.getChildAt(0)).getText().toString();
    }

    private static View find(View view, String label) {
        // contentEquals compares the CharSequence label without converting it; the depth-first
        // search returns the first matching Button, or null when none matches.
        if (view instanceof Button && label.contentEquals(((Button) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View hit = find(((ViewGroup) view).getChildAt(i), label);
            if (hit != null) return hit;
        }
        return null;
    }
}
