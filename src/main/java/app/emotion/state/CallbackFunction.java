/*
 * A single Function1 whose work depends on kind, with target as the object it acts on. Kind 0
 * shows a Mood on a HomeFragment's view, kind 1 hands a list to a MotionFragment's adapter, and
 * any other kind turns a collection element into text. ObserverAdapter wraps instances so they can
 * act as LiveData observers.
 */
package app.emotion.state;

import kotlin.Unit;
import kotlin.collections.AbstractCollection;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.graphics.drawable.Drawable;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.transition.TransitionManager;

import androidx.core.content.ContextCompat;

import com.meldario.lizhikongjian.ui.home.HomeFragment;
import com.meldario.lizhikongjian.ui.motion.MotionFragment;

import databinding.HomeBinding;

import java.util.List;

public final class CallbackFunction implements Function1 {

    /**
     * Picks the branch in invoke. Each branch casts target without a check, so target's runtime
     * type must match the kind.
     */
    public final int kind;

    public final Object target;

    public CallbackFunction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p) {

        switch (kind) {
            case 0:
                Mood it = (Mood) p;
                Intrinsics.checkNotNull(it);
                HomeFragment fragment = (HomeFragment) target;
                Drawable drawable = ContextCompat.getDrawable(fragment.requireContext(), it.backgroundRes);
                Transition transition = TransitionInflater.from(fragment.getContext())
                        .inflateTransition(android.R.transition.move);
                transition.setDuration(300);
                HomeBinding homeBinding = fragment.binding;
                // The binding must still be set when the mood arrives, which means the view must
                // exist; otherwise checkNotNull throws.
                Intrinsics.checkNotNull(homeBinding);
                // beginDelayedTransition runs before the background and icon change, so the move
                // transition animates from the old state to the new one over 300 milliseconds.
                TransitionManager.beginDelayedTransition(homeBinding.root, transition);
                homeBinding.root.setBackground(drawable);
                homeBinding.moodIcon.setImageResource(it.iconRes);
                fragment.refreshMood();
                return Unit.INSTANCE;
            case 1:
                List moodList = (List) p;
                ((MotionFragment) target).adapter.submitList(moodList);
                return Unit.INSTANCE;
            default:
                AbstractCollection collection = (AbstractCollection) target;
                // The comparison is by identity, so a collection that contains itself prints a
                // marker instead of recursing into its own text.
                return p == collection ? "(this Collection)" : String.valueOf(p);
        }
    }
}
