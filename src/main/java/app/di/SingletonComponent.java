/*
 * Application-wide component that owns the module and a once-only database provider, and builds
 * retained components. provideMoodDao is how each view model provider gets its DAO.
 */
package app.di;

import app.ui.AppHelper;

import com.meldario.lizhikongjian.data.AppDatabase;

import app.data.EmotionRecordDao;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import java.util.Collections;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class SingletonComponent implements AppComponent, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent {
    /**
     * DatabaseProvider reads module.target as the Context for building the database.
     */
    public final AppHelper module;
    public final Provider databaseProvider;
    public final SingletonComponent self = this;

    public SingletonComponent(AppHelper module) {
        this.module = module;
        DatabaseProvider provider = new DatabaseProvider(this);
        // DoubleCheck makes get build the database at most once per component, even across
        // threads, on top of AppDatabase's own static instance.
        this.databaseProvider = DoubleCheck.provider(provider);
    }

    @Override
    public final Set<Boolean> getDisableFragmentGetContextFix() {
        // An empty set adds no override to Hilt's fragment getContext fix.
        return Collections.emptySet();
    }

    @Override
    public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedCBuilder(this.self);
    }

    public static EmotionRecordDao provideMoodDao(SingletonComponent component) {
        // Each call asks the shared database for its DAO, and the DoubleCheck provider returns the
        // same database object every time.
        AppDatabase database = (AppDatabase) component.databaseProvider.get();
        Intrinsics.checkNotNullParameter(database, "database");
        EmotionRecordDao emotionDao = database.emotionDao();
        if (emotionDao == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return emotionDao;
    }
}
