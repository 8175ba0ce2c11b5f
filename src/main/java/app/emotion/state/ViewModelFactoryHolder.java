package app.emotion.state;

/**
 * The home fragment's injector. The fragment has no injected fields, so it declares nothing.
 */
public interface ViewModelFactoryHolder {
}
