/*
 * Base for the app's activity that wires it into Hilt. The constructor registers a listener that
 * builds the component once a context exists, getComponentManager creates the
 * ActivityComponentManager lazily, and the default view model factory is replaced by Hilt's.
 * onCreate fetches the retained SavedStateHandleHolder and onDestroy clears it.
 */
package app.di;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.meldario.lizhikongjian.MainActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class ComponentActivityBase extends AppCompatActivity implements GeneratedComponentManager<Object> {
    public SavedStateHandleHolder viewModelHolder;
    /**
     * Volatile together with componentLock gives double-checked locking: a thread that sees a
     * non-null manager skips the lock, and only the first caller creates one.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public ComponentActivityBase() {
        // Because of this cast, only MainActivity may extend this class; any other subclass throws
        // ClassCastException on construction.
        addOnContextAvailableListener(new ContextAvailableListener((MainActivity) this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
        // Wraps the framework's default factory in Hilt's, passing the default along as the
        // delegate.
        return DefaultViewModelFactories.getActivityFactory(this, defaultViewModelProviderFactory);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The retained holder is fetched only when the application itself is a component manager.
        // Otherwise viewModelHolder stays null.
        if (getApplication() instanceof GeneratedComponentManager) {
            this.viewModelHolder = getComponentManager().getSavedStateHandleHolder();
            // An invalid holder is given this activity's default creation extras before any view
            // model is made.
            if (this.viewModelHolder.isInvalid()) {
                this.viewModelHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder viewModelHolder2 = this.viewModelHolder;
        if (viewModelHolder2 != null) {
            viewModelHolder2.clear();
        }
    }
}
