package app.di;

import app.ui.AppHelper;

import java.util.Collections;
import java.util.Map;

/**
 * Supplies the view model factory parts; it holds both the singleton component and SingletonCImpl
 * so the builder it returns can reach either.
 */
public final class ViewModelComponent implements MainActivity_GeneratedInjector, q0.a_2, r0.i_2, t0.a_2 {
    public final SingletonCImpl holder;
    public final SingletonComponent singletonComponent;
    public final ViewModelComponent self = this;

    public ViewModelComponent(SingletonComponent singletonComponent, SingletonCImpl holder) {
        this.singletonComponent = singletonComponent;
        this.holder = holder;
    }

    @Override
    public final q0.c a() {
        AppHelper multibindingBuilder = new AppHelper(15);
        ((Map) multibindingBuilder.target).put("f0.j", Boolean.TRUE);
        ((Map) multibindingBuilder.target).put("g0.k", Boolean.TRUE);
        ((Map) multibindingBuilder.target).put("h0.n", Boolean.TRUE);
        // The empty branch is never taken here, because three keys were just added. Otherwise the
        // map is wrapped so callers cannot change it.
        Map map = ((Map) multibindingBuilder.target).isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap((Map) multibindingBuilder.target);
        return new q0.c(new u0.b(map), new AppHelper(this.singletonComponent, this.holder));
    }
}
