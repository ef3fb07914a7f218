/*
 * Covers MyDatabaseHelper's store rules through its public calls: the parity version value,
 * check_if_downloaded, lookups for an unknown remote id and clearing the catalogue. It also checks
 * that onUpgrade from either helper leaves both stores usable.
 */
package com.selrilor.myglec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyDatabaseHelperTest {

    @Test
    public void catalogueStoreRules() {
        MyDatabaseHelper db = new MyDatabaseHelper(RuntimeEnvironment.getApplication());

        // A fresh store reports nullval until a version is inserted.
        assertEquals("nullval", db.getDBVersion());
        // The parity is cleared before the insert, so getDBVersion reads back 42.
        db.deleteAllDataFromParity();
        db.insertIntoParity("42");
        assertEquals("42", db.getDBVersion());

        new DLDatabaseHelper(RuntimeEnvironment.getApplication()).addBook("Libro", 5, "/l.pdf", "l", "/l.png");
        // This is true from the DLDatabaseHelper row alone, since no catalogue row for id 5 exists
        // yet; id 6 has no downloads row.
        assertTrue(db.check_if_downloaded("5"));
        assertFalse(db.check_if_downloaded("6"));

        db.addBook("Libro", 5, "http://localhost/l.pdf", "l", "http://localhost/l.png", 1);
        // Id 6 is not in the catalogue, so each lookup returns null rather than throwing.
        assertNull(db.getFileName("6"));
        assertNull(db.getDLURL("6"));
        assertNull(db.getPICURL("6"));

        db.deleteAllData();
        Cursor cursor = db.readAllData();
        assertEquals(0, cursor.getCount());
        cursor.close();
    }

    @Test
    public void eitherHelperUpgradesAnExistingFile() {
        MyDatabaseHelper db = new MyDatabaseHelper(RuntimeEnvironment.getApplication());
        DLDatabaseHelper dl = new DLDatabaseHelper(RuntimeEnvironment.getApplication());
        db.insertIntoParity("42");

        // Calling onUpgrade directly, from 1 to 2, clears the parity value, so getDBVersion is
        // back to nullval.
        db.onUpgrade(db.getWritableDatabase(), 1, 2);
        assertEquals("nullval", db.getDBVersion());
        // Upgrading through DLDatabaseHelper also leaves the parity empty, and the downloads table
        // still accepts rows afterwards.
        dl.onUpgrade(dl.getWritableDatabase(), 1, 2);
        assertEquals("nullval", db.getDBVersion());
        dl.addBook("Libro", 5, "/l.pdf", "l", "/l.png");
        assertEquals("l", dl.getFileName("5"));
    }
}
