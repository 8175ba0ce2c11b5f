/*
 * Hilt looks up a view model here by its class name and calls the matching provider's get, which
 * builds a new instance each time, asking the database for its DAO. The indexes 0, 1 and 2 passed
 * to SwitchingProvider must match the case it builds for each view model.
 */
package app.di;

import app.emotion.state.MoodViewModel;

import app.ui.AppHelper;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;

import java.util.Collections;
import java.util.Map;

/**
 * The view model component: one SwitchingProvider per view model, keyed by the view model's class
 * name.
 */
public final class ProviderHolder implements dagger.hilt.android.components.ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    public SwitchingProvider moodViewModelProvider;
    public SwitchingProvider statsViewModelProvider;
    public SwitchingProvider reportViewModelProvider;

    public ProviderHolder(SingletonComponent singletonComponent) {
        this.moodViewModelProvider = new SwitchingProvider(singletonComponent, 0);
        this.statsViewModelProvider = new SwitchingProvider(singletonComponent, 1);
        this.reportViewModelProvider = new SwitchingProvider(singletonComponent, 2);
    }

    @Override
    public final Map getHiltViewModelMap() {
        AppHelper mapBuilder = new AppHelper(15);
        ((Map) mapBuilder.target).put(MoodViewModel.class.getName(), this.moodViewModelProvider);
        ((Map) mapBuilder.target).put(motion.MotionViewModel.class.getName(), this.statsViewModelProvider);
        ((Map) mapBuilder.target).put(app.report.ReportViewModel.class.getName(), this.reportViewModelProvider);
        // The map is made unmodifiable before LazyClassKeyMap wraps it, so callers can't add or
        // remove providers.
        return LazyClassKeyMap.of(Collections.unmodifiableMap((Map) mapBuilder.target));
    }

    @Override
    public final Map getHiltViewModelAssistedMap() {
        // No view model here uses assisted injection, so this map is empty.
        return Collections.emptyMap();
    }
}
