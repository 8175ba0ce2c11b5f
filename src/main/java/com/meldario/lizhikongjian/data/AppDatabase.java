/*
 * Room database declaration for EmotionRecord rows at schema version 1, with Converters for column
 * types and an abstract emotionDao accessor that the generated subclass implements.
 */
package com.meldario.lizhikongjian.data;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import converter.Converters;

import database.AppDatabaseCompanion;
import app.data.EmotionRecordDao;

import app.emotion.EmotionRecord;

@Database(entities = {EmotionRecord.class}, version = 1, exportSchema = false)
@TypeConverters({Converters.class})
public abstract class AppDatabase extends RoomDatabase {

    public abstract EmotionRecordDao emotionDao();

    // volatile makes an instance stored here visible to every thread that reads it.
    public static volatile AppDatabase instance;
    public static final Object lock = new Object();
    public static final AppDatabaseCompanion Companion = new AppDatabaseCompanion();
}
