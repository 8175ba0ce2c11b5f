/*
 * Hilt builder for the activity component. activity() returns this so that calls can chain, and
 * build() makes a ViewModelComponent from the two components given at construction.
 */
package app.di;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

/**
 * Builds the activity component. Nothing in it uses the activity.
 */
public final class ActivityCBuilder implements ActivityComponentBuilder {
    public final SingletonComponent singletonComponent;
    public final SingletonCImpl holder;

    public ActivityCBuilder(SingletonComponent singletonComponent, SingletonCImpl holder) {
        this.singletonComponent = singletonComponent;
        this.holder = holder;
    }

    @Override
    public final ActivityComponentBuilder activity(Activity activity) {
        return this;
    }

    @Override
    public final ActivityComponent build() {
        // Every call creates a new component object from the same two inputs.
        return new ViewModelComponent(this.singletonComponent, this.holder);
    }
}
