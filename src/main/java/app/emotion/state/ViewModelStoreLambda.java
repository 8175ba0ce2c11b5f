package app.emotion.state;

import androidx.fragment.app.FragmentViewModelLazyKt;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Returns the ViewModelStore of the owner taken from the lazy. Every kind yields the same store.
 */
public final class ViewModelStoreLambda extends Lambda implements Function0 {
    public final Object owner;
    public final int kind;

    public ViewModelStoreLambda(Lazy owner, int kind) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // The owner comes from the lazy, so it is resolved only when invoke runs.
                return FragmentViewModelLazyKt._access$viewModels$lambda_1((Lazy) owner).getViewModelStore();
            case 1:
                return FragmentViewModelLazyKt._access$viewModels$lambda_1((Lazy) owner).getViewModelStore();
            default:
                return FragmentViewModelLazyKt._access$viewModels$lambda_1((Lazy) owner).getViewModelStore();
        }
    }
}
