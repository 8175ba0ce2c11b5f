/*
 * Launches MainActivity in Robolectric with native graphics and checks that the first dialog shown
 * carries the expected agreement title text. collectTexts walks the dialog's decor view
 * depth-first and gathers visible, non-empty TextView texts one per line; the result is printed
 * and searched. save then renders the same view into a bitmap and writes it out as a PNG.
 */
package com.meldario.lizhikongjian;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start command: starts MyApplication and MainActivity as a first launch on a device,
 * prints the texts on screen and saves the window as target/first-launch.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FirstLaunchTest {
    @Test
    public void firstLaunchShowsTheConsentDialog() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog returns null when no dialog was ever shown, so the null check comes
        // first.
        assertTrue(dialog != null && dialog.isShowing());
        StringBuilder texts = new StringBuilder();
        collectTexts(dialog.getWindow().getDecorView(), texts);
        System.out.println("Screen texts:\n" + texts);
        assertTrue(texts.toString().contains("用户协议和隐私政策说明"));
        save(dialog.getWindow().getDecorView(), new File("target/first-launch.png"));
    }

    static void collectTexts(View view, StringBuilder out) {
        // isShown skips views hidden themselves or through an ancestor; Button extends TextView,
        // so button labels are collected too.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    static void save(View view, File file) throws Exception {
        // Width and height are clamped to at least 1 because createBitmap rejects zero sizes,
        // which a view that was never laid out reports.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Creates the target directory relative to the working directory; the result of mkdirs is
        // ignored, so an existing directory is fine.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file.getAbsolutePath());
    }
}
