/*
 * Receives the date chosen in a DatePickerDialog and writes it as text into the EditText it was
 * built for.
 */
package motion;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;

import com.meldario.lizhikongjian.ui.motion.MotionFragment;

import kotlinx.datetime.LocalDate;

/**
 * Writes the date picked in the dialog into its field as yyyy-MM-dd, the text
 * MotionViewModel.query reads.
 */
public final class DatePickerListener implements DatePickerDialog.OnDateSetListener {
    public final EditText timeEdit;
    public final MotionFragment fragment;

    public DatePickerListener(EditText timeEdit, MotionFragment fragment) {
        this.timeEdit = timeEdit;
        this.fragment = fragment;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The dialog's month is zero-based, LocalDate's one-based.
        timeEdit.setText(new LocalDate(year, month + 1, dayOfMonth).toString());
    }
}
