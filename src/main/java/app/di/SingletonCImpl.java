/*
 * Retained component for activities. It builds activity components tied to the singleton component
 * and to itself, and hands out one ActivityRetainedLifecycle for its whole life.
 */
package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class SingletonCImpl implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    public final Provider provider;
    public final SingletonComponent singletonComponent;
    /**
     * self is this, passed on so that each activity component built here shares this retained
     * component.
     */
    public final SingletonCImpl self = this;

    public SingletonCImpl(SingletonComponent singletonComponent) {
        this.singletonComponent = singletonComponent;
        // Wrapped so every call gives the one lifecycle object. SingletonComponent wraps its
        // database provider the same way.
        ViewModelFactoryProvider factoryProvider = new ViewModelFactoryProvider();
        this.provider = DoubleCheck.provider(factoryProvider);
    }

    @Override
    public final ActivityComponentBuilder activityComponentBuilder() {
        // Each call returns a new builder carrying both components.
        return new ActivityCBuilder(this.singletonComponent, this.self);
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        // Returns the same RetainedLifecycleImpl every time, created on the first call.
        return (ActivityRetainedLifecycle) this.provider.get();
    }
}
