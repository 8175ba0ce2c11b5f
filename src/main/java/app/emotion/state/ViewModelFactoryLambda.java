/*
 * Supplies the ViewModelProvider.Factory for a view model created on demand. It prefers the
 * default factory of the owner held by the Lazy. Otherwise it falls back to the fragment's own
 * factory, which HiltFragment routes through Hilt.
 */
package app.emotion.state;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryLambda extends Lambda implements Function0 {

    public final Object owner;
    public final HiltFragment fragment;

    public ViewModelFactoryLambda(HiltFragment fragment, Lazy owner) {
        super(0);
        this.fragment = fragment;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) ((Lazy) owner).getValue();
        HasDefaultViewModelProviderFactory provider = storeOwner 
            instanceof HasDefaultViewModelProviderFactory 
            ? (HasDefaultViewModelProviderFactory) storeOwner
            :null;
        ViewModelProvider.Factory defaultViewModelProviderFactory;
        if (provider != null) {
            defaultViewModelProviderFactory = provider.getDefaultViewModelProviderFactory();
            // An owner that has no default factory, or that returns null for one, both lead to the
            // fragment's factory below.
            if (defaultViewModelProviderFactory != null) {
                return defaultViewModelProviderFactory;
            }
        }
        // For a HiltFragment this is its final override, which wraps the framework default
        // factory.
        defaultViewModelProviderFactory = fragment.getDefaultViewModelProviderFactory();
        return defaultViewModelProviderFactory;
    }
}
