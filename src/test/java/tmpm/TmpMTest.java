package tmpm;

import static org.junit.Assert.*;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import org.robolectric.RuntimeEnvironment;

import com.meldario.lizhikongjian.MainActivity;
import com.meldario.lizhikongjian.R;
import com.meldario.lizhikongjian.ui.home.HomeFragment;
import com.meldario.lizhikongjian.ui.motion.MotionFragment;

import app.emotion.EmotionRecord;
import app.emotion.EmotionType;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;
import android.app.DatePickerDialog;

@RunWith(RobolectricTestRunner.class)
public class TmpMTest {
    static void idle() throws Exception {
        for (int i = 0; i < 20; i++) { Thread.sleep(50); ShadowLooper.idleMainLooper(); }
    }

    @Test
    public void homeAndMotion() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        ctx.getSharedPreferences("AgreementPrefs", 0).edit().putBoolean("hasAgreed", true).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main);
        HomeFragment home = (HomeFragment) host.getChildFragmentManager().getFragments().get(0);
        // save with no emotion
        home.binding.buttonSave.performClick();
        idle();
        assertEquals("请先选择一种情绪", ShadowToast.getTextOfLatestToast());
        home.binding.buttonCalm.performClick();
        home.binding.buttonAngry.performClick();
        assertTrue(home.binding.buttonAngry.isSelected());
        assertFalse(home.binding.buttonCalm.isSelected());
        assertEquals(EmotionType.ANGRY.hint, home.binding.noteInput.getHint().toString());
        assertEquals(EmotionType.ANGRY, home.selectedEmotion);
        home.binding.noteInput.setText("hello");
        home.binding.buttonSave.performClick();
        idle();
        home.binding.buttonHappy.performClick();
        home.binding.noteInput.setText("second");
        home.binding.buttonSave.performClick();
        idle();
        host.getNavController().navigate(R.id.navigation_motion);
        idle();
        MotionFragment motion = (MotionFragment) host.getChildFragmentManager().getFragments().get(0);
        // empty fields
        motion.binding.button.performClick();
        idle();
        assertEquals(0, motion.adapter.getItemCount());
        motion.binding.startEdit.performClick();
        motion.binding.startEdit.requestFocus();
        idle();
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertNotNull(d);
        java.time.LocalDate today = java.time.LocalDate.now();
        new motion.DatePickerListener(motion.binding.startEdit, motion).onDateSet(null, today.getYear(), today.getMonthValue() - 1, today.getDayOfMonth());
        new motion.DatePickerListener(motion.binding.endEdit, motion).onDateSet(null, today.getYear(), today.getMonthValue() - 1, today.getDayOfMonth());
        System.out.println("start=" + motion.binding.startEdit.getText());
        motion.binding.button.performClick();
        idle();
        assertEquals(2, motion.adapter.getItemCount());
        List<EmotionRecord> l = motion.adapter.getCurrentList();
        System.out.println(l);
        assertEquals(EmotionType.HAPPY, l.get(0).emotionType);
        assertEquals("hello", l.get(1).note);
        motion.binding.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        motion.binding.recyclerView.layout(0, 0, 1000, 1000);
        System.out.println("rows=" + motion.binding.recyclerView.getChildCount());
        // previous day range -> nothing
        java.time.LocalDate y = today.minusDays(1);
        new motion.DatePickerListener(motion.binding.endEdit, motion).onDateSet(null, y.getYear(), y.getMonthValue() - 1, y.getDayOfMonth());
        motion.binding.startEdit.setText(y.minusDays(3).toString());
        motion.binding.button.performClick();
        idle();
        assertEquals(0, motion.adapter.getItemCount());
        // back home: mood restored
        host.getNavController().navigate(R.id.navigation_home);
        idle();
        HomeFragment home2 = (HomeFragment) host.getChildFragmentManager().getFragments().get(0);
        System.out.println("same=" + (home2 == home) + " sel=" + home2.selectedEmotion + " happySel=" + home2.binding.buttonHappy.isSelected());
    }
}
