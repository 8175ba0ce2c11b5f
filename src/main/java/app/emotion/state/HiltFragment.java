package app.emotion.state;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.meldario.lizhikongjian.ui.home.HomeFragment;

import checks.Preconditions;
import components.ComponentProvider;
import managers.ComponentManager;
import managers.FragmentContextWrapper;
import util.ContextUtils;
import viewmodels.HiltViewModelFactory;

/**
 * Base fragment that hands out a component-wrapped context and lazily builds its ComponentManager.
 * Both onAttach overloads are final, so a subclass cannot skip this setup.
 */
public abstract class HiltFragment extends Fragment implements ComponentProvider {

    public FragmentContextWrapper contextWrapper;

    public boolean contextReady;

    public final Object componentLock = new Object();

    public volatile ComponentManager componentManager;

    public boolean injected;

    public HiltFragment() {
        injected = false;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // The injected flag makes this block run once per instance, even when both onAttach
        // overloads fire for the same attach.
        if (!injected) {
            injected = true;
            // Casts the component to the injector type and this fragment to HomeFragment
            HiltFragment_GeneratedInjector injector = (HiltFragment_GeneratedInjector) generatedComponent();
            HomeFragment fragment = (HomeFragment) this;
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper wrapper = contextWrapper;
        // A repeat attach is allowed only to the same activity. Otherwise the existing wrapper
        // would keep serving the earlier activity's context.
        Preconditions.checkState(
                wrapper == null || ComponentManager.getActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            // Casts the component to the injector type and this fragment to HomeFragment
            HiltFragment_GeneratedInjector injector = (HiltFragment_GeneratedInjector) generatedComponent();
            HomeFragment fragment = (HomeFragment) this;
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The field is volatile, so another thread sees a fully built
        // manager without taking the lock.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ComponentManager(this);
                }
            }
        }

        return componentManager.generatedComponent();
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            this.contextWrapper =
                    new FragmentContextWrapper(
                            super.getContext(),
                            this);
            this.contextReady = ContextUtils.isHiltContext(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach, and without a Hilt context, this returns null like a plain Fragment
        // instead of wrapping a null context.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactory.create(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated here get a context wrapped around this fragment, not just the activity's.
        return inflater.cloneInContext(
                new FragmentContextWrapper(inflater, this));
    }
}
