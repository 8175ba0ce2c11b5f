/*
 * Listener that the activity base registers so the Hilt component is built as soon as the
 * activity's context becomes available.
 */
package app.di;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.meldario.lizhikongjian.MainActivity;

public final class ContextAvailableListener implements OnContextAvailableListener {
    public final MainActivity activity;

    public ContextAvailableListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        ComponentActivityBase componentActivityBase = this.activity;
        // The injected flag makes every context event after the first do nothing.
        if (!componentActivityBase.injected) {
            componentActivityBase.injected = true;
            // Builds the component; the injector has nothing to inject.
            ((MainActivity_GeneratedInjector) componentActivityBase.generatedComponent()).getClass();
        }
    }
}
