/*
 * Either onAttach overload first creates the component-wrapped context once and then fetches the
 * component once, guarded by injected. Later, getContext returns that wrapper, and inflaters are
 * cloned into a wrapper of their own. Both of them let views and lookups reach the fragment's
 * component. View model creation goes through Hilt's fragment factory, which receives the
 * framework default factory. The component manager is built on first demand under componentLock,
 * so concurrent callers share one instance.
 */
package app.emotion.state;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Base fragment of the home, motion and report fragments. It hands out a component-wrapped context
 * and lazily builds its FragmentComponentManager. Both onAttach overloads are final, so a subclass
 * cannot skip this setup.
 */
public abstract class HiltFragment extends Fragment implements GeneratedComponentManager<Object> {

    public ContextWrapper contextWrapper;

    /**
     * Holds whether the getContext fix is disabled for the context. When it is true, getContext
     * keeps returning the wrapper after the fragment's own context is gone. When it is false,
     * getContext returns null at that point.
     */
    public boolean contextReady;

    public final Object componentLock = new Object();

    /**
     * Declared volatile so the unlocked read in generatedComponent sees a fully built manager that
     * another thread stored under the lock.
     */
    public volatile FragmentComponentManager componentManager;

    /**
     * Keeps the component from being fetched twice when both onAttach overloads run for one
     * attach.
     */
    public boolean injected;

    public HiltFragment() {
        injected = false;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            // Builds the component. It implements all three fragments' injectors, and none of
            // them has anything to inject.
            ViewModelFactoryHolder injector = (ViewModelFactoryHolder) generatedComponent();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // The wrapper is never rebuilt once set. A fragment attached again to a different activity
        // would keep the old one, so that case fails here instead.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            // Builds the component. It implements all three fragments' injectors, and none of
            // them has anything to inject.
            ViewModelFactoryHolder injector = (ViewModelFactoryHolder) generatedComponent();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: only the first callers take the lock, and the inner check stops
        // a second manager from replacing one that another thread has just built.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return componentManager.generatedComponent();
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            this.contextWrapper =
                    FragmentComponentManager.createContextWrapper(
                            super.getContext(),
                            this);
            // Read once together with the wrapper, so the getContext rule is fixed by the context
            // seen at the first attach.
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before the first attach, with the fix enabled, this returns null instead of creating a
        // wrapper around a null context.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get the component-wrapped context instead of the
        // plain one.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
