package app.di;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Keeps only the component it was built with and hands the view model factory request on to it.
 */
public final class ActivityRetainedCImpl implements app.emotion.state.ViewModelFactoryHolder, g0.StatsHolder, app.report.ReportHolder, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
    public final ViewModelComponent activityRetainedComponent;

    public ActivityRetainedCImpl(ViewModelComponent component) {
        this.activityRetainedComponent = component;
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return this.activityRetainedComponent.getHiltInternalFactoryFactory();
    }
}
