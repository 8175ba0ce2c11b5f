package app.di;

public final class ViewModelFactoryProvider implements u0.c {
    @Override
    public final Object get() {
        // Builds a new object on every call and keeps no instance itself.
        return new q0.j_2();
    }
}
