/*
 * Finds each required child of an inflated fragment_home by id and keeps it in a final field. bind
 * is the only factory, and it fails on the first missing view rather than returning a partial
 * binding.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meldario.lizhikongjian.R;

/**
 * View binding of fragment_home: the mood icon, the five emotion buttons, the note field and the
 * save button.
 */
public final class HomeBinding implements ViewBinding {
    public final LinearLayout root;
    public final Button buttonAngry;
    public final Button buttonAnnoyed;
    public final Button buttonCalm;
    public final Button buttonExcited;
    public final Button buttonHappy;
    public final Button buttonSave;
    public final ImageView moodIcon;
    public final EditText noteInput;

    public HomeBinding(LinearLayout root, Button buttonAngry, Button buttonAnnoyed, Button buttonCalm, Button buttonExcited, Button buttonHappy, Button buttonSave, ImageView moodIcon, EditText noteInput) {
        this.root = root;
        this.buttonAngry = buttonAngry;
        this.buttonAnnoyed = buttonAnnoyed;
        this.buttonCalm = buttonCalm;
        this.buttonExcited = buttonExcited;
        this.buttonHappy = buttonHappy;
        this.buttonSave = buttonSave;
        this.moodIcon = moodIcon;
        this.noteInput = noteInput;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Looks the views up in a fixed order, button_angry through note_input, and needs rootView
     * itself to be a LinearLayout.
     */
    public static HomeBinding bind(View rootView) {
        // id is updated before each lookup, so the exception names the first view the layout lacks.
        int id;
        // Each null lookup breaks out of the labeled block, skipping the constructor and falling
        // through to the exception. Only a complete set of views reaches the return.
        missingId: {
            // For example, if button_calm is absent, the block exits with id still holding
            // R.id.button_calm after button_angry and button_annoyed were found.
            id = R.id.button_angry;
            Button buttonAngry = ViewBindings.findChildViewById(rootView, id);
            if (buttonAngry == null) break missingId;
            id = R.id.button_annoyed;
            Button buttonAnnoyed = ViewBindings.findChildViewById(rootView, id);
            if (buttonAnnoyed == null) break missingId;
            id = R.id.button_calm;
            Button buttonCalm = ViewBindings.findChildViewById(rootView, id);
            if (buttonCalm == null) break missingId;
            id = R.id.button_excited;
            Button buttonExcited = ViewBindings.findChildViewById(rootView, id);
            if (buttonExcited == null) break missingId;
            id = R.id.button_happy;
            Button buttonHappy = ViewBindings.findChildViewById(rootView, id);
            if (buttonHappy == null) break missingId;
            id = R.id.button_save;
            Button buttonSave = ViewBindings.findChildViewById(rootView, id);
            if (buttonSave == null) break missingId;
            id = R.id.mood_icon;
            ImageView moodIcon = ViewBindings.findChildViewById(rootView, id);
            if (moodIcon == null) break missingId;
            id = R.id.note_input;
            EditText noteInput = ViewBindings.findChildViewById(rootView, id);
            if (noteInput == null) break missingId;
            // The cast throws ClassCastException if the layout's root is not a LinearLayout, even
            // after every child lookup succeeded.
            return new HomeBinding((LinearLayout) rootView, buttonAngry, buttonAnnoyed, buttonCalm, buttonExcited, buttonHappy, buttonSave, moodIcon, noteInput);
        }
        // Turns the numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is thrown although no null was dereferenced, so callers see a
        // missing view as that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
