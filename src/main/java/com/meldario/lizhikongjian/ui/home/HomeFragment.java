/*
 * Builds the home screen from fragment_home and wires the five emotion buttons through
 * ClickDispatcher and the save button to save. It also observes MoodViewModel's state for the
 * view's lifetime. The ViewModel is created lazily on the first getViewModel call, with this
 * fragment as its owner. selectedEmotion is shared by the taps, refreshMood and save, and save
 * combines it with the note field into a new EmotionRecord.
 */
package com.meldario.lizhikongjian.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.FragmentViewModelLazyKt;

import com.meldario.lizhikongjian.R;

import databinding.HomeBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlinx.datetime.Clock;
import kotlinx.datetime.TimeZone;
import kotlinx.datetime.TimeZoneKt;

import app.emotion.EmotionRecord;
import app.emotion.EmotionType;
import app.emotion.state.CallbackFunction;
import app.emotion.state.HiltFragment;
import app.emotion.state.Mood;
import app.emotion.state.MoodViewModel;
import app.emotion.state.ObserverAdapter;
import app.emotion.state.ViewModelExtrasLambda;
import app.emotion.state.ViewModelFactoryLambda;
import app.emotion.state.ViewModelStoreLambda;
import app.navigation.ClickDispatcher;

import state.ProducerFunction;

/**
 * Lets the user pick one of five emotions, which sets the screen's mood, and save it with a note
 * as an EmotionRecord.
 */
public final class HomeFragment extends HiltFragment {

    /**
     * Set in onCreateView and nulled in onDestroyView. refreshMood and save dereference it, so
     * they must run only while the view exists.
     */
    public HomeBinding binding;

    /**
     * The emotion of the last tapped button. It stays null until a button is tapped, and saving
     * needs it.
     */
    public EmotionType selectedEmotion;

    /**
     * Created once in the constructor; the ViewModel itself is built on the first getValue.
     */
    public final Lazy viewModelLazy;

    public HomeFragment() {
        // Kind 3 returns the fragment it holds, so this producer yields this fragment.
        ProducerFunction ownerProducer = new ProducerFunction(3, this);
        // Kind 4 invokes the inner producer. NONE skips locking, so owner must first be read on
        // one thread.
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ProducerFunction(4, ownerProducer));
        // The store, extras and factory lambdas all receive the same owner lazy, whose value is
        // this fragment.
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(MoodViewModel.class), new ViewModelStoreLambda(owner, 0), new ViewModelExtrasLambda(owner), new ViewModelFactoryLambda(this, owner));
    }

    /**
     * The first call creates the ViewModel, so it is valid only once the fragment is attached.
     */
    public final MoodViewModel getViewModel() {
        return (MoodViewModel) this.viewModelLazy.getValue();
    }

    /**
     * Runs after the mood observer changed the background and icon. A mood delivered again to a
     * recreated view selects its emotion and button again, so a save stores the mood on screen.
     */
    public final void refreshMood() {
        Mood mood = (Mood) getViewModel().state.getValue();
        // Needs every Mood constant to have an EmotionType of the same name; a missing name makes
        // valueOf throw IllegalArgumentException.
        this.selectedEmotion = EmotionType.valueOf(mood.name());
        // Indexes by mood.ordinal(), so Mood's constants must be declared in this button order;
        // ordinal 3, for example, selects buttonHappy. An ordinal of 5 or more throws
        // ArrayIndexOutOfBoundsException.
        new Button[]{binding.buttonAngry, binding.buttonAnnoyed, binding.buttonCalm, binding.buttonHappy, binding.buttonExcited}[mood.ordinal()].setSelected(true);
    }

    /**
     * Stores the chosen emotion and the note under a new id (0 lets the database assign one) at
     * the current local date-time. Without a chosen emotion nothing is stored and a toast says so.
     */
    public final void save() {
        // Guards a save made before any tap or delivered mood has set the emotion.
        if (this.selectedEmotion == null) {
            Toast.makeText(requireContext(), "请先选择一种情绪", Toast.LENGTH_SHORT).show();
            return;
        }
        // The note is read at the moment of saving, and the timestamp is the wall-clock time in
        // the system default zone.
        getViewModel().save(new EmotionRecord(0, this.selectedEmotion, this.binding.noteInput.getText().toString(), TimeZoneKt.toLocalDateTime(Clock.System.INSTANCE.now(), TimeZone.Companion.currentSystemDefault())));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot false leaves adding the view to the container to the fragment manager.
        this.binding = HomeBinding.bind(inflater.inflate(R.layout.fragment_home, container, false));
        // Each emotion button gets a ClickDispatcher of kind 1 carrying this fragment and that
        // button's EmotionType.
        this.binding.buttonAngry.setOnClickListener(new ClickDispatcher(1, this, EmotionType.ANGRY));
        this.binding.buttonAnnoyed.setOnClickListener(new ClickDispatcher(1, this, EmotionType.ANNOYED));
        this.binding.buttonCalm.setOnClickListener(new ClickDispatcher(1, this, EmotionType.CALM));
        this.binding.buttonHappy.setOnClickListener(new ClickDispatcher(1, this, EmotionType.HAPPY));
        this.binding.buttonExcited.setOnClickListener(new ClickDispatcher(1, this, EmotionType.EXCITED));
        this.binding.buttonSave.setOnClickListener(view -> save());
        // Bound to the view lifecycle, so a recreated view gets the current mood again and the
        // old view's observer is removed.
        getViewModel().state.observe(getViewLifecycleOwner(), new ObserverAdapter(0, new CallbackFunction(0, this)));
        return this.binding.root;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the view tree; a later binding use fails its null check.
        this.binding = null;
    }
}
