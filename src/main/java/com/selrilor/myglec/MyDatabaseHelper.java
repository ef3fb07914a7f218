/*
 * Keeps the app's local SQLite store: an ebooks catalogue, a downloads table keyed by a unique
 * remote id, and a parity table holding a text value. SQLiteOpenHelper calls onCreate on first
 * open, which builds all three tables and seeds the parity table. It calls onUpgrade when
 * DATABASE_VERSION rises. The query methods open the database themselves on each call. The lookups
 * take the remote id as a string and return null when no row matches or the read fails.
 */
package com.selrilor.myglec;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

public class MyDatabaseHelper extends SQLiteOpenHelper {

    //database
    private static final String DATABASE_NAME = "g_mobile_local.db";
    /**
     * Raising this value makes SQLiteOpenHelper call onUpgrade the next time an existing database
     * is opened.
     */
    private static final int DATABASE_VERSION = 1;

    //tables
    private static final String TABLE_NAME = "ebooks";
    private static final String TABLE2_NAME = "downloads";
    private static final String TABLE3_NAME = "parity";

    //column names for ebooks TABLE
    private static final String COLUMN_ID = "local_id";
    private static final String COLUMN_TITLE = "book_title";
    private static final String COLUMN_RID = "remote_id";
    private static final String COLUMN_DOWNLOADURL = "eb_downloadurl";
    private static final String COLUMN_FILENAME = "filename";
    private static final String COLUMN_PICURL = "eb_picurl";
    private static final String VISIBLE = "visible";

    //column names for download TABLE
    private static final String COLUMN2_ID = "local_id";
    private static final String COLUMN2_TITLE = "book_title";
    private static final String COLUMN2_RID = "remote_id";
    /**
     * The local_id, book_title, remote_id and filename column names are the same as in the ebooks
     * table; only the two path columns are stored as ebookDir and picDir, whatever the constant
     * names say.
     */
    private static final String COLUMN2_DOWNLOADURL = "ebookDir";
    private static final String COLUMN2_FILENAME = "filename";
    private static final String COLUMN2_PICURL = "picDir";

    //column names for parity TABLE
    private static final String COLUMN3_ID = "local_pid";
    private static final String COLUMN3_PARITY = "local_parity";

    private Context context;

    public MyDatabaseHelper(@Nullable Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // local_id uses AUTOINCREMENT, so ids freed by deleteAllData are not handed out again;
        // remote_id has no UNIQUE constraint here, so the same remote id can be added more than
        // once.
        String query = "CREATE TABLE " + TABLE_NAME + " (" +
                COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                COLUMN_TITLE + " TEXT, " +
                COLUMN_RID + " INTEGER, " +
                COLUMN_DOWNLOADURL + " TEXT, " +
                COLUMN_FILENAME + " TEXT, " +
                COLUMN_PICURL + " TEXT, " +
                VISIBLE + " INTEGER);";
        db.execSQL(query);

        // UNIQUE on remote_id makes a second insert for the same remote id fail, so
        // check_if_downloaded can treat any matching row as a yes.
        String query2 = "CREATE TABLE " + TABLE2_NAME + " (" +
                COLUMN2_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                COLUMN2_TITLE + " TEXT, " +
                COLUMN2_RID + " INTEGER UNIQUE, " +
                COLUMN2_DOWNLOADURL + " TEXT, " +
                COLUMN2_FILENAME + " TEXT, " +
                COLUMN2_PICURL + " TEXT);";
        db.execSQL(query2);

        String query3 = "CREATE TABLE " + TABLE3_NAME + " (" +
                COLUMN3_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                COLUMN3_PARITY + " TEXT);";
        db.execSQL(query3);

        // Seeds one row so that on a fresh database getDBVersion returns the text nullval instead
        // of null.
        String query4 = "INSERT INTO " + TABLE3_NAME + " (" + COLUMN3_PARITY + ") " + "VALUES ('nullval');";
        db.execSQL(query4);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // All three tables are dropped with their rows on upgrade, so onCreate can rebuild them.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME + ";");
        db.execSQL("DROP TABLE IF EXISTS " + TABLE2_NAME + ";");
        db.execSQL("DROP TABLE IF EXISTS " + TABLE3_NAME + ";");
        onCreate(db);
    }

    /**
     * Inserts one ebooks row per call with no duplicate check; the lookups below read only the
     * first row returned for a remote id.
     */
    void addBook(String title, int remote_id, String eb_downloadurl, String filename, String eb_picurl, int visible) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();

        cv.put(COLUMN_TITLE, title);
        cv.put(COLUMN_RID, remote_id);
        cv.put(COLUMN_DOWNLOADURL, eb_downloadurl);
        cv.put(COLUMN_FILENAME, filename);
        cv.put(COLUMN_PICURL, eb_picurl);
        cv.put(VISIBLE, visible);

        db.insert(TABLE_NAME, null, cv);
    }

    /**
     * Returns every ebooks row as an open cursor that the caller owns and must close.
     */
    Cursor readAllData() {
        String query = "SELECT * FROM " + TABLE_NAME;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        if (db != null) {
            cursor = db.rawQuery(query, null);
        }
        return cursor;
    }

    /**
     * Empties only the ebooks table; downloads and parity rows stay.
     */
    void deleteAllData() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM " + TABLE_NAME);
    }

    void checkParity() {
    }

    /**
     * Appends a row rather than replacing one. Because getDBVersion reads only the first row
     * returned, a new value shows up there only after deleteAllDataFromParity has cleared the
     * older rows, the seeded one included.
     */
    void insertIntoParity(String parity) {
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "INSERT INTO " + TABLE3_NAME + " (" + COLUMN3_PARITY + ") " + "VALUES (?);";
        db.execSQL(query, new Object[]{parity});
    }

    void deleteAllDataFromParity() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM " + TABLE3_NAME);
    }

    /**
     * Returns the parity text from the first row. On an empty table moveToFirst fails and
     * getString throws; the catch closes the cursor, and the method returns null.
     */
    String getDBVersion() {
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "SELECT * FROM " + TABLE3_NAME + ";";
        Cursor cursor = null;
        String localparity = null;
        try {
            cursor = db.rawQuery(query, null);
            cursor.moveToFirst();
            localparity = cursor.getString(cursor.getColumnIndex(COLUMN3_PARITY));
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            if (cursor != null) cursor.close();
        }
        return localparity;
    }

    boolean check_if_downloaded(String remote_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT " + COLUMN2_RID + " FROM " + TABLE2_NAME + " WHERE " + COLUMN2_RID + " = ?";
        // remote_id is bound as text. SQLite applies the column's INTEGER affinity in the
        // comparison, so '42' matches a stored 42.
        Cursor cursor = db.rawQuery(query, new String[]{remote_id});
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        } else {
            cursor.close();
            return false;
        }
    }

    /**
     * An unmatched id leaves the cursor empty, so getString throws and the catch turns that into a
     * null result.
     */
    String getFileName(String remote_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "SELECT " + COLUMN_FILENAME + " FROM " + TABLE_NAME + " WHERE " + COLUMN_RID + " = ?";
        Cursor cursor = null;
        String filename = null;
        try {
            cursor = db.rawQuery(query, new String[]{remote_id});
            cursor.moveToFirst();
            filename = cursor.getString(cursor.getColumnIndex(COLUMN_FILENAME));
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            if (cursor != null) cursor.close();
        }
        return filename;
    }

    /**
     * Same lookup pattern as getFileName, for the download URL column; returns null when the id is
     * absent.
     */
    String getDLURL(String remote_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "SELECT " + COLUMN_DOWNLOADURL + " FROM " + TABLE_NAME + " WHERE " + COLUMN_RID + " = ?";
        Cursor cursor = null;
        String dlurl = null;
        try {
            cursor = db.rawQuery(query, new String[]{remote_id});
            cursor.moveToFirst();
            dlurl = cursor.getString(cursor.getColumnIndex(COLUMN_DOWNLOADURL));
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            if (cursor != null) cursor.close();
        }
        return dlurl;
    }

    /**
     * Same lookup pattern again, for the cover picture URL column.
     */
    String getPICURL(String remote_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "SELECT " + COLUMN_PICURL + " FROM " + TABLE_NAME + " WHERE " + COLUMN_RID + " = ?";
        Cursor cursor = null;
        String picurl = null;
        try {
            cursor = db.rawQuery(query, new String[]{remote_id});
            cursor.moveToFirst();
            picurl = cursor.getString(cursor.getColumnIndex(COLUMN_PICURL));
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            if (cursor != null) cursor.close();
        }
        return picurl;
    }
}
