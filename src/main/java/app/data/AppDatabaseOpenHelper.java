/*
 * Room's open helper delegate for schema version 1 of a database holding one table,
 * emotion_records. Room calls createAllTables and onCreate for a new file, dropAllTables on a
 * destructive migration, onValidateSchema to check the table found on disk, and onOpen when the
 * database opens. The callbacks registered on AppDatabase_Impl are run at the matching points.
 */
package app.data;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.meldario.lizhikongjian.data.AppDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class AppDatabaseOpenHelper extends RoomOpenHelper.Delegate {
    public final AppDatabase_Impl database;

    public AppDatabaseOpenHelper(AppDatabase_Impl appDatabase_Impl) {
        // Schema version 1, which Room compares with the version stored in the file.
        super(1);
        this.database = appDatabase_Impl;
    }

    @Override
    public final void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
        DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
    }

    @Override
    public final void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `emotion_records` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `emotion_type` TEXT NOT NULL, `note` TEXT NOT NULL, `created_at` TEXT NOT NULL)");
        // The master table row stores the schema's identity hash, which Room compares on open to
        // catch a schema that changed without a version change.
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '27357ac1dd9fce4c9fd2fb2a876775b5')");
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `emotion_records`");
        // After the drop, each registered callback is told of the destructive migration; a null
        // list is skipped.
        List<RoomDatabase.Callback> list = this.database.callbacks();
        if (list != null) {
            for (RoomDatabase.Callback callback : list) {
                callback.onDestructiveMigration(supportSQLiteDatabase);
            }
        }
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
        List<RoomDatabase.Callback> list = this.database.callbacks();
        if (list != null) {
            for (RoomDatabase.Callback onCreate : list) {
                onCreate.onCreate(supportSQLiteDatabase);
            }
        }
    }

    @Override
    public final void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
        // The database is attached and the invalidation tracker set up before the open callbacks
        // run, so a callback already sees both.
        this.database.setDatabase(supportSQLiteDatabase);
        this.database.getInvalidationTracker().internalInit$room_runtime_release(supportSQLiteDatabase);
        if (this.database.callbacks() != null) {
            for (RoomDatabase.Callback onOpen : this.database.callbacks()) {
                onOpen.onOpen(supportSQLiteDatabase);
            }
        }
    }

    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Builds the expected table. Each Column holds a name, a type, not-null, a primary key
        // position (1 for id, 0 for the rest) and no default, and no foreign keys or indices are
        // expected.
        HashMap hashMap = new HashMap(4);
        hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, (String) null, 1));
        hashMap.put("emotion_type", new TableInfo.Column("emotion_type", "TEXT", true, 0, (String) null, 1));
        hashMap.put("note", new TableInfo.Column("note", "TEXT", true, 0, (String) null, 1));
        hashMap.put("created_at", new TableInfo.Column("created_at", "TEXT", true, 0, (String) null, 1));
        TableInfo tableInfo = new TableInfo("emotion_records", hashMap, new HashSet(0), new HashSet(0));
        TableInfo read = TableInfo.read(supportSQLiteDatabase, "emotion_records");
        // TableInfo equality compares columns, foreign keys and indices. On any mismatch the
        // result carries both descriptions, so the error shows the expected table beside the one
        // found.
        if (tableInfo.equals(read)) {
            return new RoomOpenHelper.ValidationResult(true, (String) null);
        }
        StringBuilder sb = new StringBuilder("emotion_records(com.meldario.lizhikongjian.model.EmotionRecord).\n Expected:\n");
        sb.append(tableInfo);
        sb.append("\n Found:\n");
        sb.append(read);
        return new RoomOpenHelper.ValidationResult(false, sb.toString());
    }
}
