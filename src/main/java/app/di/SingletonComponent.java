package app.di;

import app.ui.AppHelper;

import com.meldario.lizhikongjian.data.AppDatabase;

import app.data.EmotionRecordDao;

import kotlin.jvm.internal.Intrinsics;

public final class SingletonComponent implements AppComponent, o0.a_2, r0.d_2, t0.a_2 {
    public final AppHelper module;
    public final u0.c databaseProvider;
    public final SingletonComponent self = this;

    /**
     * The provider keeps a reference back to this component, which it uses to read module.target
     * when the database is first needed.
     */
    public SingletonComponent(AppHelper module) {
        this.module = module;
        DatabaseProvider provider = new DatabaseProvider(this);
        u0.a_2 providerDelegate = new u0.a_2();
        providerDelegate.b = u0.a_2.c;
        providerDelegate.a = provider;
        this.databaseProvider = providerDelegate;
    }

    /**
     * Each call gets the database through databaseProvider and asks it for the DAO. A null
     * database or a null DAO fails at once and is never passed on.
     */
    public static EmotionRecordDao provideMoodDao(SingletonComponent component) {
        AppDatabase database = (AppDatabase) component.databaseProvider.get();
        Intrinsics.checkNotNullParameter(database, "database");
        EmotionRecordDao emotionDao = database.emotionDao();
        if (emotionDao == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return emotionDao;
    }
}
