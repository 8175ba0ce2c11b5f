/*
 * Navigate-up listener for an AppBarConfiguration that never handles the event and returns false
 * from FALSE_SUPPLIER. Equality and hashing go through that one delegate, so any two such adapters
 * with the same delegate compare equal.
 */
package app.di;

import androidx.navigation.ui.AppBarConfiguration;

import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;

public final class NavigateUpListener implements AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {
    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }

    @Override
    public final boolean equals(Object other) {
        if ((other instanceof AppBarConfiguration.OnNavigateUpListener) && (other instanceof FunctionAdapter)) {
            return getFunctionDelegate().equals(((FunctionAdapter) other).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return FalseSupplier.FALSE_SUPPLIER;
    }

    @Override
    public final boolean onNavigateUp() {
        return ((Boolean) FalseSupplier.FALSE_SUPPLIER.invoke()).booleanValue();
    }
}
