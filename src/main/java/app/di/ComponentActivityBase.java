package app.di;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.meldario.lizhikongjian.MainActivity;

import app.ui.AppHelper;

/**
 * Base activity that creates its component manager lazily and feeds keyed bindings into the view
 * model factory. It keeps creation extras in the retained holder only while the activity lives.
 */
public abstract class ComponentActivityBase extends AppCompatActivity implements t0.b {
    public r0.j_2 viewModelHolder;
    public volatile r0.b componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public ComponentActivityBase() {
        // The listener casts this object to MainActivity. A subclass that is not a MainActivity
        // therefore fails during construction with ClassCastException.
        addOnContextAvailableListener(new ContextAvailableListener((MainActivity) this));
    }

    @Override
    public final Object a() {
        return getComponentManager().a();
    }

    /**
     * Double-checked locking. Because the field is volatile, a thread that reads it as non-null
     * also sees a fully built manager. The inner check stops two threads from each creating one.
     */
    public final r0.b getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new r0.b(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
        // The superclass default factory is passed on together with the binding keys and the
        // component builder.
        q0.c factoryFactory = ((ViewModelComponent) (q0.a_2) k1.l_2.l(q0.a_2.class, this)).a();
        AppHelper componentBuilder = factoryFactory.b;
        u0.b viewModelKeys = factoryFactory.a;
        return new q0.i_2(viewModelKeys, defaultViewModelProviderFactory, componentBuilder);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The retained holder is fetched only when the application itself implements t0.b.
        // Otherwise viewModelHolder stays null.
        if (getApplication() instanceof t0.b) {
            r0.g_2 retainedManager = getComponentManager().d;
            this.viewModelHolder = new ViewModelProvider(retainedManager.a, new r0.c(retainedManager.b)).get(r0.e.class).c;
            // Extras are filled only when they are empty. onDestroy clears them, so each new
            // activity instance stores its own extras.
            if (this.viewModelHolder.a == null) {
                this.viewModelHolder.a = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        r0.j_2 viewModelHolder2 = this.viewModelHolder;
        if (viewModelHolder2 != null) {
            // The holder comes from ViewModelProvider and can outlive this activity, so the extras
            // reference is dropped here.
            viewModelHolder2.a = null;
        }
    }
}
