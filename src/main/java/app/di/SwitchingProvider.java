/*
 * Provider for the three view models that builds one according to switchIndex: 0 a MoodViewModel,
 * 1 a MotionViewModel, 2 a ReportViewModel. Each is given the DAO from provideMoodDao and is built
 * anew on every get.
 */
package app.di;

import app.emotion.state.MoodViewModel;

import dagger.internal.Provider;

public final class SwitchingProvider implements Provider {
    public final SingletonComponent singletonComponent;
    public final int switchIndex;

    public SwitchingProvider(SingletonComponent component, int index) {
        this.singletonComponent = component;
        this.switchIndex = index;
    }

    @Override
    public final Object get() {
        SingletonComponent singletonComponent = this.singletonComponent;
        switch (this.switchIndex) {
            case 0:
                return new MoodViewModel(SingletonComponent.provideMoodDao(singletonComponent));
            case 1:
                return new motion.MotionViewModel(SingletonComponent.provideMoodDao(singletonComponent));
            case 2:
                return new app.report.ReportViewModel(SingletonComponent.provideMoodDao(singletonComponent));
            default:
                // Any other index fails here at get, not at construction.
                throw new AssertionError(this.switchIndex);
        }
    }
}
