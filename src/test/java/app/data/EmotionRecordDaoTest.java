/*
 * Robolectric tests of the Room DAO against the real mood_database file. They cover inserting
 * records, reading them by inclusive time range, counting per type and clearing. They also cover
 * the failures on an unknown stored type and on a table of the wrong schema. Helpers parse ISO
 * times, run suspend DAO calls with runBlocking, and build records whose note repeats their time.
 */
package app.data;

import static app.emotion.EmotionType.*;
import static org.junit.Assert.*;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import app.di.SingletonComponent;
import app.emotion.EmotionRecord;
import app.emotion.EmotionStat;
import app.emotion.EmotionType;
import app.ui.AppHelper;
import com.meldario.lizhikongjian.MyApplication;
import com.meldario.lizhikongjian.data.AppDatabase;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.FutureTask;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.datetime.LocalDateTime;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EmotionRecordDaoTest {
    /**
     * Bounds that enclose every row any test inserts.
     */
    private static final String MIN = "2000-01-01T00:00", MAX = "2100-01-01T00:00";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void resetDatabase() {
        if (AppDatabase.instance != null) AppDatabase.instance.close();
        AppDatabase.instance = null;
    }

    /**
     * Parses ISO text such as 2024-03-05T12:30:15; seconds and fractions are optional, as the rows
     * below show.
     */
    private static LocalDateTime t(String s) {
        return LocalDateTime.Companion.parse(s, LocalDateTime.Formats.INSTANCE.getISO());
    }

    /**
     * Runs a suspend DAO call to completion on the calling thread; the lambda receives the
     * coroutine scope and the continuation to pass to the DAO.
     */
    private static Object await(Function2<Object, Object, Object> call) throws Exception {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, call);
    }

    /**
     * count picks countByEmotionType, otherwise getRecordsBetween, over the same from and to.
     */
    private static List<?> between(EmotionRecordDao dao, String from, String to, boolean count) throws Exception {
        return (List<?>) await((s, c) -> count ? dao.countByEmotionType(t(from), t(to), (Continuation) c) : dao.getRecordsBetween(t(from), t(to), (Continuation) c));
    }

    /**
     * The note is n followed by the time text, so expected and stored records also match on note.
     */
    private static EmotionRecord rec(int id, Object type, Object time) {
        return new EmotionRecord(id, (EmotionType) type, "n" + time, t((String) time));
    }

    private EmotionRecordDao freshDao() {
        return SingletonComponent.provideMoodDao((SingletonComponent) new AppHelper(11, app).get());
    }

    // Job: records saved through the app's DAO read back by inclusive range newest first, counted per type, and cleared.
    @Test
    public void storesReadsCountsAndClearsRecords() throws Exception {
        // Uses the application's own component, so the rows go through the DAO the app itself
        // gets.
        EmotionRecordDao dao = SingletonComponent.provideMoodDao((SingletonComponent) ((MyApplication) app).generatedComponent());
        Object[][] rows = {{HAPPY, "2024-03-01T08:00"}, {ANGRY, "2024-03-05T12:30:15"}, {CALM, "2024-02-29T23:59:59"},
                {ANNOYED, "2024-03-07T09:00:00.5"}, {EXCITED, "2024-03-10T23:59:01"}, {HAPPY, "2024-03-10T23:59"}};
        for (Object[] r : rows) {
            // Inserts with id 0, so the database assigns ids 1 to 6 in row order.
            await((s, c) -> dao.insert(rec(0, r[0], r[1]), (Continuation) c));
        }
        // The range runs from 2024-03-01T08:00 to 2024-03-10T23:59. Ids 1 and 6 sit exactly on the
        // bounds and are kept. CALM on 02-29 falls before the range and EXCITED at 23:59:01 falls
        // after it. The rest come newest first as 6, 4, 2, 1.
        assertEquals(Arrays.asList(rec(6, HAPPY, "2024-03-10T23:59"), rec(4, ANNOYED, "2024-03-07T09:00:00.5"),
                rec(2, ANGRY, "2024-03-05T12:30:15"), rec(1, HAPPY, "2024-03-01T08:00")),
                between(dao, "2024-03-01T08:00", "2024-03-10T23:59", false));
        // Compared as sets because count order is not fixed; HAPPY counts ids 1 and 6.
        assertEquals(new HashSet<>(Arrays.asList(new EmotionStat(HAPPY, 2), new EmotionStat(ANGRY, 1), new EmotionStat(ANNOYED, 1))),
                new HashSet<>(between(dao, "2024-03-01T08:00", "2024-03-10T23:59", true)));
        // Over the whole span all six rows count, HAPPY twice and each other type once.
        assertEquals(new HashSet<>(Arrays.asList(new EmotionStat(HAPPY, 2), new EmotionStat(ANGRY, 1), new EmotionStat(ANNOYED, 1),
                new EmotionStat(CALM, 1), new EmotionStat(EXCITED, 1))), new HashSet<>(between(dao, MIN, MAX, true)));
        AppDatabase db = AppDatabase.instance;
        // Room refuses clearAllTables on the main thread, where the test runs, with
        // IllegalStateException.
        assertThrows(IllegalStateException.class, db::clearAllTables);
        // Running it on another thread and waiting on get lets it finish before the read.
        FutureTask<?> clear = new FutureTask<>(db::clearAllTables, null);
        new Thread(clear).start();
        clear.get();
        assertTrue(between(dao, MIN, MAX, false).isEmpty());
    }

    // Job: a stored emotion_type the app doesn't know fails both reads with its message.
    @Test
    public void unknownStoredEmotionTypeFails() throws Exception {
        EmotionRecordDao dao = freshDao();
        // Writes through SQLite directly, bypassing the enum conversion, to store a type name that
        // EmotionType lacks.
        AppDatabase.instance.getOpenHelper().getWritableDatabase()
                .execSQL("INSERT INTO emotion_records (emotion_type, note, created_at) VALUES ('BORED', 'x', '2024-03-02T10:00')");
        for (boolean count : new boolean[] {false, true}) {
            // Both the list read and the count read fail when converting BORED back to
            // EmotionType.
            Exception e = assertThrows(IllegalArgumentException.class, () -> between(dao, "2024-03-01T00:00", "2024-03-03T00:00", count));
            assertEquals("Can't convert value to enum, unknown value: BORED", e.getMessage());
        }
    }

    // Job: a table of the wrong schema is refused on open; a downgrade drops and recreates it.
    @Test
    public void wrongSchemaIsRefusedAndDestructiveMigrationRecreatesTable() throws Exception {
        // Creates mood_database at version 1 with an emotion_records table that lacks created_at,
        // before any Room instance opens it.
        File file = app.getDatabasePath("mood_database");
        file.getParentFile().mkdirs();
        SQLiteDatabase raw = SQLiteDatabase.openOrCreateDatabase(file, null);
        raw.execSQL("CREATE TABLE emotion_records (id INTEGER PRIMARY KEY, emotion_type TEXT, note TEXT)");
        raw.execSQL("INSERT INTO emotion_records VALUES (1, 'CALM', 'old')");
        raw.setVersion(1);
        raw.close();
        EmotionRecordDao dao = freshDao();
        // On first use, Room checks the table against its expected schema and throws. The message
        // lists the Expected table, then the Found table.
        String msg = assertThrows(IllegalStateException.class, () -> between(dao, MIN, MAX, false)).getMessage();
        // expected is -1 unless the message names emotion_records, which makes the check below
        // fail.
        int expected = msg.indexOf("emotion_records(") < 0 ? -1 : msg.indexOf("\n Expected:\n"), found = msg.indexOf("\n Found:\n");
        // created_at must appear only between Expected and Found, meaning only in the expected
        // schema, since the old table lacks it.
        assertTrue(msg, 0 < expected && expected < msg.indexOf("created_at") && msg.lastIndexOf("created_at") < found);
        // Closes and forgets the instance that failed, so the next DAO opens the file again.
        resetDatabase();
        raw = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // Reopened after this version change, the table is recreated empty and the old CALM row is
        // gone.
        raw.setVersion(2);
        raw.close();
        EmotionRecordDao reopened = freshDao();
        assertTrue(between(reopened, MIN, MAX, false).isEmpty());
    }
}
