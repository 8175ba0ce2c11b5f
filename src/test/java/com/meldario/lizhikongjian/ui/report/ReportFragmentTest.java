/*
 * Checks the report screen's chart and title under Robolectric, starting from a cleared database
 * with consent stored so the report tab can be selected directly. expect polls until the chart
 * bars and the title both match, draining the main looper between tries, and then asserts them.
 * bars flattens the chart's first data set into a map from x to y, sorted by x and printed in the
 * form {3=2, 4=3}.
 */
package com.meldario.lizhikongjian.ui.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.meldario.lizhikongjian.MainActivity;
import com.meldario.lizhikongjian.R;
import com.meldario.lizhikongjian.data.AppDatabase;

import java.time.LocalDateTime;
import java.util.Map;
import java.util.TreeMap;

import app.chart.ChartEntry;
import app.data.EmotionRecordDao;
import app.emotion.EmotionRecord;
import app.emotion.EmotionType;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.datetime.ConvertersKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReportFragmentTest {
    private ReportFragment fragment;

    @Before
    public void resetDatabase() {
        if (AppDatabase.instance != null) AppDatabase.instance.close();
        AppDatabase.instance = null;
    }

    // Report: empty default; per period a bar (level=count) per type and the dominant emotion (3 HAPPY in a run beat 2 CALM only amplified).
    @Test
    public void reportChartsCountsAndDominantEmotionPerPeriod() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("AgreementPrefs", 0).edit().putBoolean("hasAgreed", true).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_report);
        shadowOf(Looper.getMainLooper()).idle();
        fragment = (ReportFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        // With no records the chart has no data, giving {}, and the week title still names a
        // default emotion.
        expect("{}", "本周主导情绪[平静]");
        assertTrue(fragment.binding.summary.getText().toString().startsWith("心如止水"));

        EmotionRecordDao dao = AppDatabase.instance.emotionDao();
        EmotionType[] types = {EmotionType.HAPPY, EmotionType.HAPPY, EmotionType.HAPPY, EmotionType.CALM, EmotionType.CALM, EmotionType.ANGRY};
        // Records are dated relative to now: five fall within the last week and one 40 days back,
        // which only the year period includes.
        int[] daysAgo = {1, 2, 3, 4, 5, 40};
        for (int i = 0; i < types.length; i++) {
            EmotionRecord record = new EmotionRecord(0, types[i], "n", ConvertersKt.toKotlinLocalDateTime(LocalDateTime.now().minusDays(daysAgo[i])));
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> dao.insert(record, c));
        }

        // chipEnd switches to the yearly period, where the 40-day-old record adds a bar at x=1
        // with count 1, next to counts 2 and 3 for the two CALM and three HAPPY records.
        fragment.binding.chipEnd.performClick();
        expect("{1=1, 3=2, 4=3}", "本年主导情绪[开心]");

        // Back on the week period, the 40-day-old record drops out and only the bars for 2 and 3
        // records remain.
        fragment.binding.chipStart.performClick();
        expect("{3=2, 4=3}", "本周主导情绪[开心]");
        assertTrue(fragment.binding.summary.getText().toString().startsWith("心情才是"));
    }

    private void expect(String bars, String title) throws InterruptedException {
        // Up to 250 tries at 20 ms, about five seconds; the loop exits as soon as both match, and
        // the asserts after it report whichever one still differs.
        for (int i = 0; i < 250 && !(bars.equals(bars()) && title.equals(fragment.binding.title.getText().toString())); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(bars, bars());
        assertEquals(title, fragment.binding.title.getText().toString());
    }

    private String bars() {
        Map<Integer, Integer> bars = new TreeMap<>();
        // data stays null until the chart has been given data, which is how the empty case yields
        // {}.
        if (fragment.binding.chart.data != null) {
            // Casting x and y to int truncates them, and the TreeMap orders the bars by x so the
            // string comes out the same every time.
            for (ChartEntry e : fragment.binding.chart.data.dataSets.get(0).entries) bars.put((int) e.xValue, (int) e.yValue);
        }
        return bars.toString();
    }
}
