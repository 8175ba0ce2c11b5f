/*
 * Exercises the home and records screens against the real database under Robolectric. Each test
 * starts with a cleared database singleton, consent already stored and MainActivity launched, so
 * navigation reaches screens without a dialog in the way. Saves and queries finish asynchronously,
 * so await polls a condition while draining the main looper, and rows reads counts straight
 * through the open helper. pick drives the date dialog that a date field opens.
 */
package com.meldario.lizhikongjian.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.emotion.EmotionRecord;
import app.emotion.EmotionType;
import app.emotion.state.Mood;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.meldario.lizhikongjian.MainActivity;
import com.meldario.lizhikongjian.R;
import com.meldario.lizhikongjian.data.AppDatabase;
import com.meldario.lizhikongjian.ui.home.HomeFragment;
import com.meldario.lizhikongjian.ui.motion.MotionFragment;
import java.util.function.BooleanSupplier;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.datetime.LocalDateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeAndRecordsTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        if (AppDatabase.instance != null) AppDatabase.instance.close();
        AppDatabase.instance = null;
        RuntimeEnvironment.getApplication().getSharedPreferences("AgreementPrefs", 0).edit().putBoolean("hasAgreed", true).commit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 100 times at about 30 ms each, roughly three seconds, draining the looper so
        // results posted back can land. On timeout it returns quietly and leaves the following
        // assertions to fail.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(30);
        }
        idle();
    }

    private Fragment screen(int menuId) {
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(menuId);
        idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static int rows(String sql) {
        try (Cursor c = AppDatabase.instance.getOpenHelper().getReadableDatabase().query(sql)) {
            // Returns the first column of the first row, or -1 when the query yields no rows.
            return c.moveToFirst() ? c.getInt(0) : -1;
        }
    }

    // Home: tapping an emotion selects only it and sets hint, icon and background; save stores it; no emotion stores nothing.
    @Test
    public void homeChoosesAnEmotionAndSavesANote() throws Exception {
        HomeFragment home = (HomeFragment) screen(R.id.navigation_home);
        home.binding.noteInput.setText("今天不错");
        home.binding.buttonSave.performClick();
        idle();
        // With no emotion chosen, save only shows the prompt toast; the exact counts at the end
        // confirm nothing was stored.
        assertEquals("请先选择一种情绪", ShadowToast.getTextOfLatestToast());

        // Tapping happy and then angry checks that the second tap clears the first, leaving only
        // angry selected.
        home.binding.buttonHappy.performClick();
        home.binding.buttonAngry.performClick();
        idle();
        Button[] buttons = {home.binding.buttonAngry, home.binding.buttonAnnoyed, home.binding.buttonCalm, home.binding.buttonHappy, home.binding.buttonExcited};
        for (Button b : buttons) assertEquals(b == home.binding.buttonAngry, b.isSelected());
        assertEquals(EmotionType.ANGRY.hint, home.binding.noteInput.getHint().toString());
        // getCreatedFromResId reports which resource a drawable was inflated from, tying the icon
        // and background to the Mood entry.
        assertEquals(Mood.ANGRY.iconRes, shadowOf(home.binding.moodIcon.getDrawable()).getCreatedFromResId());
        assertEquals(Mood.ANGRY.backgroundRes, shadowOf(home.binding.root.getBackground()).getCreatedFromResId());

        home.binding.buttonSave.performClick();
        // await ends as soon as one row exists; the extra sleep gives any duplicate insert time to
        // show up before the exact counts are checked.
        await(() -> rows("SELECT COUNT(*) FROM emotion_records") > 0);
        Thread.sleep(200);
        assertEquals(1, rows("SELECT COUNT(*) FROM emotion_records"));
        assertEquals(1, rows("SELECT COUNT(*) FROM emotion_records WHERE emotion_type = 'ANGRY' AND note = '今天不错'"));
    }

    // Records: the button lists the records between the two picked dates, newest first; an empty field lists nothing.
    @Test
    public void recordsListsTheRecordsBetweenTwoDates() throws Exception {
        MotionFragment motion = (MotionFragment) screen(R.id.navigation_motion);
        // One record sits 30 seconds before the start day and one at midnight after the end day,
        // so getting exactly the middle two proves both day boundaries are inclusive.
        String[][] saved = {{"2024-03-11T23:59:30", "CALM", "前一天"}, {"2024-03-12T00:00", "HAPPY", "开始"}, {"2024-03-15T23:30", "ANGRY", "结束"}, {"2024-03-16T00:00", "EXCITED", "后一天"}};
        for (String[] r : saved) {
            EmotionRecord record = new EmotionRecord(0, EmotionType.valueOf(r[1]), r[2], LocalDateTime.Companion.parse(r[0], LocalDateTime.Formats.INSTANCE.getISO()));
            // insert is a suspend function, so Java calls it through runBlocking and passes the
            // continuation explicitly.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> AppDatabase.instance.emotionDao().insert(record, c));
        }
        // DatePicker months are zero-based, so 2 is the third month, which the text check below
        // confirms.
        pick(motion.binding.startEdit, 2024, 2, 12);
        pick(motion.binding.endEdit, 2024, 2, 15);
        assertEquals("2024-03-12", motion.binding.startEdit.getText().toString());
        RecyclerView list = motion.binding.recyclerView;
        motion.binding.button.performClick();
        await(() -> list.getAdapter().getItemCount() > 0);
        // Without a manual measure and layout pass the list has no child views to read.
        list.measure(1000, 2000);
        list.layout(0, 0, 1000, 2000);
        assertEquals(2, list.getAdapter().getItemCount());
        // Newest first: the late-evening record on the end day comes before the midnight record on
        // the start day, with the time shown as date plus hour and minute.
        assertEquals("结束", ((TextView) list.getChildAt(0).findViewById(R.id.record_note)).getText().toString());
        assertEquals("2024-03-15 23:30", ((TextView) list.getChildAt(0).findViewById(R.id.record_time)).getText().toString());
        assertEquals("开始", ((TextView) list.getChildAt(1).findViewById(R.id.record_note)).getText().toString());

        // Clearing the start field makes the same button empty the list instead of keeping the
        // earlier results.
        motion.binding.startEdit.setText("");
        motion.binding.button.performClick();
        await(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    private static void pick(EditText field, int year, int month, int day) {
        field.performClick();
        idle();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // updateDate followed by the positive button mimics choosing a date and confirming it; the
        // dialog must then be dismissed.
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }
}
