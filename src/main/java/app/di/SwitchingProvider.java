package app.di;

/**
 * One class serves several bindings. switchIndex decides which object get() builds.
 */
public final class SwitchingProvider implements u0.c {
    public final SingletonComponent singletonComponent;
    public final int switchIndex;

    public SwitchingProvider(SingletonComponent component, int index) {
        this.singletonComponent = component;
        this.switchIndex = index;
    }

    @Override
    public final Object get() {
        SingletonComponent singletonComponent = this.singletonComponent;
        // Each case builds a new object around the mood DAO. An index outside 0 to 2 throws
        // AssertionError carrying that index.
        switch (this.switchIndex) {
            case 0:
                return new f0.j(SingletonComponent.provideMoodDao(singletonComponent));
            case 1:
                return new g0.k(SingletonComponent.provideMoodDao(singletonComponent));
            case 2:
                return new h0.n(SingletonComponent.provideMoodDao(singletonComponent));
            default:
                throw new AssertionError(this.switchIndex);
        }
    }
}
