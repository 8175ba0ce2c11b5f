/*
 * Supplies the ViewModelStore of the owner held by the Lazy, forcing the Lazy on each call. Every
 * kind value runs the same lookup, so kind does not change the result.
 */
package app.emotion.state;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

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
                return ((ViewModelStoreOwner) ((Lazy) owner).getValue()).getViewModelStore();
            case 1:
                return ((ViewModelStoreOwner) ((Lazy) owner).getValue()).getViewModelStore();
            default:
                return ((ViewModelStoreOwner) ((Lazy) owner).getValue()).getViewModelStore();
        }
    }
}
