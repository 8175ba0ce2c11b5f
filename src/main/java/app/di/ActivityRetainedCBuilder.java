/*
 * Hilt builder for the activity-retained component. savedStateHandleHolder() returns this for
 * chaining, and build() wraps the singleton component.
 */
package app.di;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * Builds the activity retained component. Nothing in it uses the saved state handle holder.
 */
public final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    public final SingletonComponent singletonComponent;

    public ActivityRetainedCBuilder(SingletonComponent component) {
        this.singletonComponent = component;
    }

    @Override
    public final ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
        return this;
    }

    @Override
    public final ActivityRetainedComponent build() {
        // Every call returns a new SingletonCImpl, which is the type ActivityCBuilder takes as its
        // holder.
        return new SingletonCImpl(this.singletonComponent);
    }
}
