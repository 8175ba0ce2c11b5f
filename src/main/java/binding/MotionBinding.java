/*
 * Holds the views of one inflated fragment_motion in final fields so callers reach them directly;
 * getRoot returns the LinearLayout that was passed in.
 */
package binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of fragment_motion: the query button, the two date fields and the records list.
 */
public final class MotionBinding implements ViewBinding {
    public final LinearLayout root;
    public final Button button;
    public final EditText endEdit;
    public final EditText startEdit;
    public final RecyclerView recyclerView;

    /**
     * Takes endEdit before startEdit, so callers must pass the two date fields in that order or
     * each lands in the other's field.
     */
    public MotionBinding(LinearLayout root, Button button, EditText endEdit, EditText startEdit, RecyclerView recyclerView) {
        this.root = root;
        this.button = button;
        this.endEdit = endEdit;
        this.startEdit = startEdit;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
