/*
 * Exercises the database cache through a BaseDbService. After init with a uid, getCacheManager
 * takes a row class and a table name and gives a DbCacheManager that saves, queries, finds,
 * deletes and clears rows. Song, SongV2 and Bad are the row classes, and Creator supplies each
 * creator's columns, sort order, schema version and cursor reading. DbCacheVersionTable is read
 * back to check which version a table was created with. A second open of the same table at a
 * higher version shows the old rows being dropped.
 */
package com.tencent.component.cache.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.content.ContentValues;
import android.database.Cursor;

import com.tencent.base.AppContext;
import com.tencent.component.cache.database.table.DbCacheVersionTable;
import com.tencent.component.cache.database.table.DbTableManager;
import com.tencent.intoo.common.db.BaseDbService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DbTableServiceTest {

    /** A row of the test table, version 1 of its schema. */
    public static class Song extends DbCacheData {
        /**
         * These two fields are the table's columns; writeTo, createFromCursor and structure all
         * use the same names.
         */
        String name;
        long plays;

        static Song of(String name, long plays) {
            Song s = new Song();
            s.name = name;
            s.plays = plays;
            return s;
        }

        @Override
        public void writeTo(ContentValues cv) {
            cv.put("name", name);
            cv.put("plays", plays);
        }

        /**
         * The manager finds a row class's creator under this field name; Bad lacks it and is
         * refused.
         */
        public static final DbCreator<Song> DB_CREATOR = new Creator<Song>(1) {
            @Override
            Song newRow() {
                return new Song();
            }
        };
    }

    /** The same table at schema version 2. */
    public static class SongV2 extends Song {
        /**
         * Hides Song's creator with the same columns at version 2, so opening an existing Song
         * table with SongV2 is a schema change.
         */
        public static final DbCreator<SongV2> DB_CREATOR = new Creator<SongV2>(2) {
            @Override
            SongV2 newRow() {
                return new SongV2();
            }
        };
    }

    /** A row class with no DB_CREATOR. */
    public static class Bad extends DbCacheData {
        @Override
        public void writeTo(ContentValues cv) {
        }
    }

    /**
     * Bounding T by Song lets createFromCursor fill name and plays for either row class, while
     * newRow decides which class is created.
     */
    abstract static class Creator<T extends Song> implements DbCacheable.DbCreator<T> {
        private final int version;

        Creator(int version) {
            this.version = version;
        }

        abstract T newRow();

        @Override
        public T createFromCursor(Cursor c) {
            T s = newRow();
            s.name = c.getString(c.getColumnIndex("name"));
            s.plays = c.getLong(c.getColumnIndex("plays"));
            return s;
        }

        @Override
        public int version() {
            return version;
        }

        @Override
        public DbCacheable.ColumnInfo[] structure() {
            return new DbCacheable.ColumnInfo[]{
                    new DbCacheable.ColumnInfo("name", "TEXT"),
                    new DbCacheable.ColumnInfo("plays", "INTEGER")};
        }

        @Override
        public String sortOrder() {
            // Descending plays is why a 5, b 9 and c 1 read back as b, a, c.
            return "plays DESC";
        }
    }

    /**
     * UserDb adds nothing, so the tests run BaseDbService's own init and getCacheManager.
     */
    private static class UserDb extends BaseDbService {
    }

    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication());
        DbTableManager.getInstance().init("1");
    }

    @Test
    public void serviceWritesQueriesAndDeletesRows() {
        UserDb db = new UserDb();
        // The uid is the string 42, and the version table below is read with the number 42.
        db.init("42");
        DbCacheManager<Song> songs = db.getCacheManager(Song.class, "SONGS");

        assertEquals(3, songs.saveAll(Arrays.asList(Song.of("a", 5), Song.of("b", 9), Song.of("c", 1)), 3));

        // The arguments 0 and -1 here return every row, while 1 and 1 below return a single one.
        List<Song> all = songs.queryList(null, null, 0, -1);
        assertEquals(Arrays.asList("b", "a", "c"), names(all));
        // The where clause is sent with its values bound as parameters.
        assertEquals(9, songs.findData("name = 'b'", null, 0).plays);
        assertNull(songs.findData("name = 'x'", null, 0));
        assertEquals(1, songs.queryList(null, null, 1, 1).size());

        // Only a (plays 5) meets both conditions; b has 9 plays but another name, so exactly one
        // row goes.
        assertEquals(1, songs.deleteData2("plays > 4 and name = 'a'"));
        assertEquals(Arrays.asList("b", "c"), names(songs.getData()));
        songs.clearData();
        assertEquals(0, songs.queryList(null, null, 0, -1).size());

        // The version table records the schema version the table was made with.
        assertEquals(1, DbCacheVersionTable.getInstance().getVersion(42, "SONGS"));
        // -1 is what the version table gives for a table it has no record of.
        assertEquals(-1, DbCacheVersionTable.getInstance().getVersion(42, "NEVER_OPENED"));
    }

    @Test
    public void newSchemaVersionDropsTheOldRows() {
        UserDb db = new UserDb();
        db.init("7");
        DbCacheManager<Song> v1 = db.getCacheManager(Song.class, "PLAYLIST");
        v1.saveData(Song.of("old", 1), 3);
        assertEquals(1, v1.queryList(null, null, 0, -1).size());

        // Opens the same uid and table directly through DbCacheService, now with the version-2
        // creator. The recorded version 1 no longer matches, so the table comes back empty.
        DbCacheManager<SongV2> v2 = DbCacheService.getInstance(AppContext.getContext())
                .getCacheManager(SongV2.class, "7", "PLAYLIST", true, true);
        assertEquals(0, v2.queryList(null, null, 0, -1).size());
        assertEquals(2, DbCacheVersionTable.getInstance().getVersion(7, "PLAYLIST"));
    }

    @Test
    public void refusesTablesItCannotOpen() {
        UserDb db = new UserDb();
        // Before init there is no uid, so no table is handed out.
        assertNull(db.getCacheManager(Song.class, "SONGS"));
        db.init("9");
        assertNotNull(db.getCacheManager(Song.class, "SONGS"));
        try {
            db.getCacheManager(Bad.class, "BAD");
            fail("a row class without DB_CREATOR must be refused");
        } catch (RuntimeException expected) {
        }
        try {
            db.getCacheManager(Song.class, "");
            fail("an empty table name must be refused");
        } catch (RuntimeException expected) {
        }
    }

    /**
     * Collects the names in list order, so comparing with a list checks the order too.
     */
    private static List<String> names(List<? extends Song> rows) {
        String[] out = new String[rows.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = rows.get(i).name;
        }
        return Arrays.asList(out);
    }
}
