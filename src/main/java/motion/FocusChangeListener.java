/*
 * Bridges focus on a date field to MotionFragment.showDatePicker, passing the same field so the
 * picked date lands there.
 */
package motion;

import android.view.View;
import android.widget.EditText;

import com.meldario.lizhikongjian.ui.motion.MotionFragment;

/**
 * Opens the date dialog for its field when the field gains focus.
 */
public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final EditText timeEdit;
    public final MotionFragment fragment;

    public FocusChangeListener(EditText timeEdit, MotionFragment fragment) {
        this.timeEdit = timeEdit;
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Losing focus does nothing; the dialog opens again only after the field loses focus and
        // regains it.
        if (hasFocus) {
            fragment.showDatePicker(timeEdit);
        }
    }
}
