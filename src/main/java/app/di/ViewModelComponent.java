/*
 * Activity component that injects MainActivity, builds fragment components and gives Hilt the
 * factory that decides which view models it may create. getHiltInternalFactoryFactory passes the
 * key set of allowed view models to Hilt's factory, together with a pair holding the singleton and
 * retained components.
 */
package app.di;

import app.ui.AppHelper;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;

import java.util.Collections;
import java.util.Map;

import app.emotion.state.MoodViewModel;

public final class ViewModelComponent implements MainActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {
    public final SingletonCImpl holder;
    public final SingletonComponent singletonComponent;
    public final ViewModelComponent self = this;

    public ViewModelComponent(SingletonComponent singletonComponent, SingletonCImpl holder) {
        this.singletonComponent = singletonComponent;
        this.holder = holder;
    }

    @Override
    public final FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentCBuilder(this.self);
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Only the keys matter here: each view model's class name is marked TRUE, and the names
        // must match those in ProviderHolder's map for the view model to be found.
        AppHelper multibindingBuilder = new AppHelper(15);
        ((Map) multibindingBuilder.target).put(MoodViewModel.class.getName(), Boolean.TRUE);
        ((Map) multibindingBuilder.target).put(motion.MotionViewModel.class.getName(), Boolean.TRUE);
        ((Map) multibindingBuilder.target).put(app.report.ReportViewModel.class.getName(), Boolean.TRUE);
        // An empty map becomes the shared empty map; with the three puts above it is never empty.
        Map map = ((Map) multibindingBuilder.target).isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap((Map) multibindingBuilder.target);
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(LazyClassKeyMap.of(map), new AppHelper(this.singletonComponent, this.holder));
    }
}
