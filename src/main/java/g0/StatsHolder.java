package g0;

/**
 * The motion fragment's injector. The fragment has no injected fields, so it declares nothing.
 */
public interface StatsHolder {
}
