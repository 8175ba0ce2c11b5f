/*
 * Runs one of several database jobs for EmotionRecordDao, chosen by switchIndex, with helper
 * holding that job's input. Index 0 runs a RoomSQLiteQuery and maps every row to an EmotionRecord.
 * Indexes 1 and 2 run a query whose first two columns are a type name and a count, mapping each
 * row to an EmotionStat. Any other index inserts the EmotionRecord in helper inside a transaction
 * and returns Unit.
 */
package app.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.meldario.lizhikongjian.data.AppDatabase_Impl;

import app.emotion.EmotionRecord;
import app.emotion.EmotionStat;
import app.emotion.EmotionType;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlinx.datetime.LocalDateTime;

public final class EmotionDaoCallable implements Callable {
    public final EmotionRecordDao daoImpl;
    public final Object helper;
    public final int switchIndex;

    public EmotionDaoCallable(EmotionRecordDao emotionRecordDao_Impl, Object obj, int i) {
        this.switchIndex = i;
        this.daoImpl = emotionRecordDao_Impl;
        this.helper = obj;
    }

    @Override
    public final Object call() {
        EmotionType emotionType;
        switch (this.switchIndex) {
            case 0:
                // Runs on the calling thread with no cancellation signal; the false argument tells
                // DBUtil not to copy the cursor into memory first.
                Cursor query = DBUtil.query((AppDatabase_Impl) this.daoImpl.owner, (RoomSQLiteQuery) this.helper, false, (CancellationSignal) null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "emotion_type");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "note");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "created_at");
                    // Capacity is the row count, so the list never has to grow while it fills.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        int i = query.getInt(columnIndexOrThrow);
                        // The stored type text is turned back into an EmotionType by the DAO.
                        emotionType = EmotionRecordDao.toEmotionType(this.daoImpl, query.getString(columnIndexOrThrow2));
                        String string = query.getString(columnIndexOrThrow3);
                        // A NULL created_at ends the whole read with IllegalStateException, and
                        // text not in ISO local date-time form makes parse throw, so no partial
                        // list is returned in either case.
                        String string2 = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                        LocalDateTime r = string2 != null ? LocalDateTime.Companion.parse(string2, LocalDateTime.Formats.INSTANCE.getISO()) : null;
                        if (r != null) {
                            arrayList.add(new EmotionRecord(i, emotionType, string, r));
                        } else {
                            throw new IllegalStateException("Expected NON-NULL 'kotlinx.datetime.LocalDateTime', but it was NULL.");
                        }
                    }
                    return arrayList;
                } finally {
                    // The cursor is closed and the query released even when mapping a row throws.
                    query.close();
                    ((RoomSQLiteQuery) this.helper).release();
                }
            case 1:
            case 2:
                Cursor query2 = DBUtil.query((AppDatabase_Impl) this.daoImpl.owner, (RoomSQLiteQuery) this.helper, false, (CancellationSignal) null);
                try {
                    ArrayList arrayList2 = new ArrayList(query2.getCount());
                    while (query2.moveToNext()) {
                        // Columns are read by position, not by name: position 0 must be the type
                        // text and position 1 the count, whatever the SQL calls them.
                        emotionType = EmotionRecordDao.toEmotionType(this.daoImpl, query2.getString(0));
                        arrayList2.add(new EmotionStat(emotionType, query2.getInt(1)));
                    }
                    return arrayList2;
                } finally {
                    query2.close();
                    ((RoomSQLiteQuery) this.helper).release();
                }
            default:
                AppDatabase_Impl appDatabase_Impl = (AppDatabase_Impl) this.daoImpl.owner;
                // setTransactionSuccessful runs only after insert returns, so a failed insert
                // makes endTransaction roll back.
                appDatabase_Impl.beginTransaction();
                try {
                    ((EmotionRecordInsertionAdapter) this.daoImpl.helper).insert((EmotionRecord) this.helper);
                    appDatabase_Impl.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    appDatabase_Impl.endTransaction();
                }
        }
    }
}
