package app.di;

public final class SingletonCImpl implements r0.a_2, r0.f_2, t0.a_2 {
    public final u0.c provider;
    public final SingletonComponent singletonComponent;
    public final SingletonCImpl self = this;

    public SingletonCImpl(SingletonComponent singletonComponent) {
        this.singletonComponent = singletonComponent;
        // The delegate's b and a are both set before it is stored in the final field.
        // SingletonComponent wraps its database provider the same way.
        ViewModelFactoryProvider factoryProvider = new ViewModelFactoryProvider();
        u0.a_2 providerDelegate = new u0.a_2();
        providerDelegate.b = u0.a_2.c;
        providerDelegate.a = factoryProvider;
        this.provider = providerDelegate;
    }
}
