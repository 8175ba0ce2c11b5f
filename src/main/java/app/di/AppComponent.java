package app.di;

/**
 * The application's injector. MyApplication has no injected fields, so it declares nothing.
 */
public interface AppComponent {
}
