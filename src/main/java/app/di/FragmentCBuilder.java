/*
 * Hilt builder for the fragment component. fragment() returns this for chaining, and build() wraps
 * the given ViewModelComponent in a new ActivityRetainedCImpl on every call.
 */
package app.di;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

/**
 * Builds the fragment component. Nothing in it uses the fragment.
 */
public final class FragmentCBuilder implements FragmentComponentBuilder {
    public final ViewModelComponent component;

    public FragmentCBuilder(ViewModelComponent component) {
        this.component = component;
    }

    @Override
    public final FragmentComponentBuilder fragment(Fragment fragment) {
        return this;
    }

    @Override
    public final FragmentComponent build() {
        return new ActivityRetainedCImpl(this.component);
    }
}
