/*
 * Supplies the CreationExtras for a view model created on demand. It resolves the store owner held
 * by the Lazy and returns that owner's default extras, or the empty extras when the owner offers
 * no defaults.
 */
package app.emotion.state;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelExtrasLambda extends Lambda implements Function0 {

    public final Object owner;

    public ViewModelExtrasLambda(Lazy owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Calling getValue forces the Lazy on first use, so the owner is resolved only when the
        // extras are needed.
        ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) ((Lazy) owner).getValue();
        HasDefaultViewModelProviderFactory provider = 
            storeOwner instanceof HasDefaultViewModelProviderFactory ? 
            (HasDefaultViewModelProviderFactory) storeOwner : null;

        CreationExtras extras;
        if (provider != null) {
            extras = provider.getDefaultViewModelCreationExtras();
        } else {
            extras = (CreationExtras.Empty) CreationExtras.Empty.INSTANCE;
        }
        return extras;
    }
}
