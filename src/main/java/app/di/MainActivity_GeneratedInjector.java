package app.di;

/**
 * MainActivity's injector. The activity has no injected fields, so it declares nothing.
 */
public interface MainActivity_GeneratedInjector {
}
