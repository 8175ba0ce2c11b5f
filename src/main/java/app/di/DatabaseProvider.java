/*
 * Supplies the app's single AppDatabase, taking the Context from the component module and reusing
 * AppDatabase.instance once it is set.
 */
package app.di;

import android.content.Context;

import androidx.room.Room;

import com.meldario.lizhikongjian.data.AppDatabase;

import dagger.internal.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class DatabaseProvider implements Provider {
    public final SingletonComponent singletonComponent;

    public DatabaseProvider(SingletonComponent component) {
        this.singletonComponent = component;
    }

    @Override
    public final Object get() {
        Context context = (Context) this.singletonComponent.module.target;
        AppDatabase instance = AppDatabase.instance;
        if (instance == null) {
            synchronized (AppDatabase.lock) {
                Context applicationContext = context.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                // Builds a database file named mood_database on the application context.
                // fallbackToDestructiveMigration lets Room drop and recreate the tables, losing
                // the stored records, when no migration fits.
                instance = (AppDatabase) Room.databaseBuilder(applicationContext, AppDatabase.class, "mood_database").fallbackToDestructiveMigration().build();
                AppDatabase.instance = instance;
            }
        }

        AppDatabase database = instance;
        // Dagger's rule for non-nullable @Provides results.
        if (database == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return database;
    }
}
