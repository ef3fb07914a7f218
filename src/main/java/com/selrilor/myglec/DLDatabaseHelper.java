/*
 * Keeps one row per downloaded ebook in the downloads table of a local SQLite file and reads those
 * rows back. addBook inserts the title, remote id, URLs and file name. readAllData returns every
 * row in descending local_id order, the get methods fetch one column by remote id, and the delete
 * methods remove rows by remote id or empty the table. Table creation and upgrades are handed to
 * MyDatabaseHelper, which uses the same file.
 */
package com.selrilor.myglec;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

public class DLDatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "g_mobile_local.db";
    /**
     * Raising this number runs onUpgrade, which drops all three tables with every row in them.
     */
    private static final int DATABASE_VERSION = 1;

    private static final String TABLE_NAME = "downloads";
    private static final String COLUMN_ID = "local_id";
    private static final String COLUMN_RID = "remote_id";
    private static final String COLUMN_TITLE = "book_title";
    private static final String COLUMN_DOWNLOADURL = "ebookDir";
    private static final String COLUMN_PICURL = "picDir";
    private static final String COLUMN_FILENAME = "filename";



    /**
     * Kept so that onCreate and onUpgrade can build a MyDatabaseHelper on the same context.
     */
    private Context context;

    public DLDatabaseHelper(@Nullable Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Both helpers share this file at the same version, so whichever opens it first makes all
        // three tables.
        new MyDatabaseHelper(context).onCreate(sqLiteDatabase);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

        // Existing rows are dropped, not migrated. Files already saved on disk are not touched
        // here. MyDatabaseHelper drops and rebuilds all three tables of the shared file.
        new MyDatabaseHelper(context).onUpgrade(sqLiteDatabase, oldVersion, newVersion);
    }

    void addBook(String title,int remote_id,String ebookurl, String filename, String picurl){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_TITLE, title);
        cv.put(COLUMN_RID, remote_id);
        cv.put(COLUMN_DOWNLOADURL, ebookurl);
        cv.put(COLUMN_FILENAME, filename);
        cv.put(COLUMN_PICURL, picurl);

        // The row id that insert returns (-1 on failure) is discarded, so the caller cannot tell
        // whether the row was added.
        db.insert(TABLE_NAME, null, cv);

    }

    Cursor readAllData(){
        // For example, rows with local_id 1, 2 and 3 come back as 3, 2, 1.
        String query = "SELECT * FROM " + TABLE_NAME + " ORDER BY " + COLUMN_ID +" DESC;";

        SQLiteDatabase db = getReadableDatabase();

        Cursor cursor = null;
        if(db != null){
            cursor = db.rawQuery(query,null);

        }
        // The cursor is returned open, and the caller must iterate it and close it.
        return cursor;
    }

    // remote_id is stored as an integer, so the bound value is compared as one
    void deleteOneRow(String remote_id){
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "DELETE FROM " + TABLE_NAME + " WHERE " + COLUMN_RID
                + " = CAST(? AS INTEGER)";
        // A remote_id of "42" is bound as text and cast to the integer 42, and every row with that
        // id is removed.
        db.execSQL(query, new Object[]{remote_id});
    }

    void deleteAllData(){
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "DELETE FROM " + TABLE_NAME;
        // This removes every row but keeps the table, so addBook still works afterwards.
        db.execSQL(query);
    }

    @SuppressLint("Range")
    String getFileName(String remote_id){
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "SELECT " + COLUMN_FILENAME +" FROM " +
                        TABLE_NAME + " WHERE " + COLUMN_RID
                        + " = CAST(? AS INTEGER)";
        String result = null;
        Cursor cursor = null;

        // If no row matches, moveToFirst returns false and getString throws, and the catch turns
        // this into a null result. With several matches, the first row's value is returned.
        try {
            cursor = db.rawQuery(query,new String[]{remote_id});
            cursor.moveToFirst();
            result = cursor.getString(cursor.getColumnIndex(COLUMN_FILENAME));
            cursor.close();
        }catch(Exception e){
            e.printStackTrace();
            if(cursor != null) cursor.close();
        }

        return result;
    }

    @SuppressLint("Range")
    String getDLURL(String remote_id){
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "SELECT " + COLUMN_DOWNLOADURL +" FROM " +
                TABLE_NAME + " WHERE " + COLUMN_RID
                + " = CAST(? AS INTEGER)";
        String result = null;
        Cursor cursor = null;

        try {
            cursor = db.rawQuery(query,new String[]{remote_id});
            cursor.moveToFirst();
            result = cursor.getString(cursor.getColumnIndex(COLUMN_DOWNLOADURL));
            cursor.close();
        }catch(Exception e){
            e.printStackTrace();
            if(cursor != null) cursor.close();
        }

        return result;
    }

    @SuppressLint("Range")
    String getPICURL(String remote_id){
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "SELECT " + COLUMN_PICURL +" FROM " +
                TABLE_NAME + " WHERE " + COLUMN_RID
                + " = CAST(? AS INTEGER)";
        String result = null;
        Cursor cursor = null;

        try {
            cursor = db.rawQuery(query,new String[]{remote_id});
            cursor.moveToFirst();
            result = cursor.getString(cursor.getColumnIndex(COLUMN_PICURL));
            cursor.close();
        }catch(Exception e){
            e.printStackTrace();
            if(cursor != null) cursor.close();
        }

        return result;
    }
}
