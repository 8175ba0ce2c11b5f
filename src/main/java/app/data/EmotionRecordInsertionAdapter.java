/*
 * Binds an EmotionRecord to the insert statement that Room prepares from createQuery, one
 * placeholder per column in order, for EmotionDaoCallable's insert case.
 */
package app.data;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.meldario.lizhikongjian.data.AppDatabase_Impl;

import app.emotion.EmotionRecord;

public final class EmotionRecordInsertionAdapter extends EntityInsertionAdapter {
    public final EmotionRecordDao daoImpl;

    public EmotionRecordInsertionAdapter(EmotionRecordDao emotionRecordDao_Impl, AppDatabase_Impl appDatabase_Impl) {
        super(appDatabase_Impl);
        this.daoImpl = emotionRecordDao_Impl;
    }

    /**
     * With INSERT OR ABORT, a record whose nonzero id already exists fails the insert instead of
     * replacing the row.
     */
    @Override
    public final String createQuery() {
        // nullif turns an id of 0 into NULL, so AUTOINCREMENT assigns a new one.
        return "INSERT OR ABORT INTO `emotion_records` (`id`,`emotion_type`,`note`,`created_at`) VALUES (nullif(?, 0),?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        EmotionRecord emotionRecord = (EmotionRecord) obj;
        supportSQLiteStatement.bindLong(1, (long) emotionRecord.emotionId);
        String str;
        // The enum is mapped by ordinal, so these names must follow the declaration order of
        // EmotionType, and EmotionRecordDao.toEmotionType maps the text back when reading. Any
        // constant past the fifth has no name here and throws.
        switch (emotionRecord.emotionType.ordinal()) {
            case 0:
                str = "ANGRY";
                break;
            case 1:
                str = "ANNOYED";
                break;
            case 2:
                str = "CALM";
                break;
            case 3:
                str = "HAPPY";
                break;
            case 4:
                str = "EXCITED";
                break;
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + emotionRecord.emotionType);
        }
        supportSQLiteStatement.bindString(2, str);
        supportSQLiteStatement.bindString(3, emotionRecord.note);
        // Stored as the text from toString. EmotionDaoCallable turns it back into a LocalDateTime
        // with LocalDateTime.parse.
        supportSQLiteStatement.bindString(4, emotionRecord.createdAt.toString());
    }
}
