/*
 * Lists records from MotionViewModel, with start and end date fields and a button. onCreateView
 * inflates the layout, verifies each required child, attaches the single adapter to the
 * RecyclerView, turns both date fields into picker-only inputs and observes the view model's
 * records while the view lives. The view model is built lazily on first access, from an owner that
 * is itself resolved lazily from this fragment.
 */
package com.meldario.lizhikongjian.ui.motion;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.meldario.lizhikongjian.R;

import binding.MotionBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.listener.DisagreeClickListener;

import motion.DatePickerListener;
import motion.FocusChangeListener;
import motion.MotionAdapter;
import motion.MotionViewModel;

import app.navigation.ClickDispatcher;

import app.emotion.state.CallbackFunction;
import app.emotion.state.ObserverAdapter;
import state.ProducerFunction;
import app.emotion.state.HiltFragment;
import app.emotion.state.ViewModelExtrasLambda;
import app.emotion.state.ViewModelFactoryLambda;
import app.emotion.state.ViewModelStoreLambda;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public final class MotionFragment extends HiltFragment {

    /**
     * Null until onCreateView builds it; each checkNotNull on it below throws NullPointerException
     * if it is still null.
     */
    public MotionBinding binding;

    /**
     * Created with the fragment rather than with the view, so this same adapter is set on every
     * RecyclerView the fragment inflates.
     */
    public final MotionAdapter adapter = new MotionAdapter(MotionAdapter.DIFF_CALLBACK);

    public final Lazy viewModelLazy;

    public MotionFragment() {
        ProducerFunction ownerProducer = new ProducerFunction(3, this);
        // Mode NONE resolves the owner without locking, so concurrent first reads could compute it
        // more than once.
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ProducerFunction(4, ownerProducer));
        // Nothing is created here; MotionViewModel is built on the first viewModelLazy.getValue(),
        // with store, extras and factory all taken from the same owner.
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(MotionViewModel.class), new ViewModelStoreLambda(owner, 1), new ViewModelExtrasLambda(owner), new ViewModelFactoryLambda(this, owner));
    }

    /**
     * The dialog opens on today.
     * MONTH is zero-based in both Calendar and DatePickerDialog, so on 15 March the value 2 is
     * passed unchanged.
     */
    public final void showDatePicker(EditText timeEdit) {
        Calendar calendar = Calendar.getInstance();
        // The listener is given the field to update and this fragment.
        new DatePickerDialog(requireContext(), new DatePickerListener(timeEdit, this), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View inflate = inflater.inflate(R.layout.fragment_motion, container, false);
        // i always holds the id being checked, so the exception at the end names the first view
        // that is missing.
        int i = R.id.button;
        Button button = (Button) ViewBindings.findChildViewById(inflate, R.id.button);
        if (button != null) {
            i = R.id.end_edit;
            EditText editText = (EditText) ViewBindings.findChildViewById(inflate, R.id.end_edit);
            if (editText != null) {
                i = R.id.start_edit;
                EditText editText2 = (EditText) ViewBindings.findChildViewById(inflate, R.id.start_edit);
                if (editText2 != null) {
                    i = R.id.recycler_view;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.recycler_view);
                    if (recyclerView != null) {
                        // The root is cast to LinearLayout, so the layout's root element must be
                        // one.
                        this.binding = new MotionBinding((LinearLayout) inflate, button, editText, editText2, recyclerView);
                        Intrinsics.checkNotNullExpressionValue(inflate, "getRoot(...)");
                        MotionBinding recyclerBinding = this.binding;
                        Intrinsics.checkNotNull(recyclerBinding);
                        ((RecyclerView) recyclerBinding.recyclerView).setAdapter(this.adapter);
                        EditText[] timeEdits = new EditText[2];
                        MotionBinding startBinding = this.binding;
                        Intrinsics.checkNotNull(startBinding);
                        MotionBinding endBinding = this.binding;
                        Intrinsics.checkNotNull(endBinding);
                        timeEdits[0] = (EditText) startBinding.startEdit;
                        timeEdits[1] = (EditText) endBinding.endEdit;
                        for (EditText timeEdit : (List<EditText>) Arrays.asList(timeEdits)) {
                            // Input type 0 (TYPE_NULL) keeps the soft keyboard from opening, so
                            // text reaches the field only through the picker.
                            timeEdit.setInputType(0);
                            // Each field gets its own focus and click listeners, each bound to
                            // that field and this fragment.
                            timeEdit.setOnFocusChangeListener(new FocusChangeListener(timeEdit, this));
                            timeEdit.setOnClickListener(new ClickDispatcher(2, this, timeEdit));
                        }
                        // The button listener and the records observer are set up next; observing
                        // with the view lifecycle owner ends delivery when the view is destroyed,
                        // so a recreated view registers a fresh observer rather than stacking old
                        // ones.
                        MotionBinding buttonBinding = this.binding;
                        Intrinsics.checkNotNull(buttonBinding);
                        ((Button) buttonBinding.button).setOnClickListener(new DisagreeClickListener(8, this));
                        ((MotionViewModel) this.viewModelLazy.getValue()).records.observe(getViewLifecycleOwner(), new ObserverAdapter(1, new CallbackFunction(1, this)));
                        return inflate;
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id left in i into a
        // readable name.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Adds nothing beyond the superclass; all wiring is done in onCreateView.
        super.onViewCreated(view, savedInstanceState);
    }
}
