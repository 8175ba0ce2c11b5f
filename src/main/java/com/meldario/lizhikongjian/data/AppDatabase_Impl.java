/*
 * Room's concrete database for the single emotion_records table. Room calls createOpenHelper and
 * createInvalidationTracker while opening. The open helper pairs RoomOpenHelper with
 * AppDatabaseOpenHelper, which is given this object. emotionDao hands out one shared DAO, and
 * clearAllTables empties the table and then compacts the file.
 */
package com.meldario.lizhikongjian.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.AppDatabaseOpenHelper;
import app.data.EmotionRecordDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {

    /**
     * Written once under the lock in emotionDao; volatile so the unlocked read there sees a fully
     * published DAO.
     */
    public volatile EmotionRecordDao emotionDaoInstance;

    // RoomDatabase's protected callbacks and open database, for AppDatabaseOpenHelper in app.data.
    public final List<RoomDatabase.Callback> callbacks() {
        return (List) this.mCallbacks;
    }

    public final void setDatabase(SupportSQLiteDatabase db) {
        this.mDatabase = db;
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // The empty maps mean no shadow tables and no views, so only changes to emotion_records
        // notify observers.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "emotion_records");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // RoomOpenHelper checks the two hash strings against the identity stored in the database
        // file to detect a schema mismatch before the database is used.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(new RoomOpenHelper(configuration, new AppDatabaseOpenHelper(this), "27357ac1dd9fce4c9fd2fb2a876775b5", "5b61a937b6d0b5092dd81fc81200aa94")).build());
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        Map<Class<?>, List<Class<?>>> hashMap = new HashMap<>();
        // The DAO needs no type converters, so its list is empty.
        hashMap.put(EmotionRecordDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return new ArrayList();
    }

    @Override
    public final void clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `emotion_records`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after the transaction ends so that deleted pages still in the write-ahead log
            // are checkpointed into the main file before VACUUM.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM fails inside a transaction, so it is skipped while an outer transaction is
            // still open.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final EmotionRecordDao emotionDao() {
        EmotionRecordDao emotionRecordDao;
        // Unlocked fast path; the synchronized block re-checks the field, so two threads racing
        // here create only one DAO.
        if (this.emotionDaoInstance != null) {
            return this.emotionDaoInstance;
        }
        synchronized (this) {
            if (this.emotionDaoInstance == null) {
                this.emotionDaoInstance = new EmotionRecordDao(this);
            }
            emotionRecordDao = this.emotionDaoInstance;
        }
        return emotionRecordDao;
    }
}
