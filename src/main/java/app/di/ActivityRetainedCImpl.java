package app.di;

/**
 * Keeps only the component it was built with and adds no behaviour of its own.
 */
public final class ActivityRetainedCImpl implements app.emotion.state.ViewModelFactoryHolder, g0.StatsHolder, app.report.ReportHolder, q0.b, t0.a_2 {
    public final ViewModelComponent activityRetainedComponent;

    public ActivityRetainedCImpl(ViewModelComponent component) {
        this.activityRetainedComponent = component;
    }
}
