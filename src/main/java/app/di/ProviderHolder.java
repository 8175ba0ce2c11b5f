package app.di;

/**
 * The three fields have no initializer and stay null until something assigns them.
 */
public final class ProviderHolder implements q0.h_2, t0.a_2 {
    public SwitchingProvider moodViewModelProvider;
    public SwitchingProvider statsViewModelProvider;
    public SwitchingProvider reportViewModelProvider;
}
