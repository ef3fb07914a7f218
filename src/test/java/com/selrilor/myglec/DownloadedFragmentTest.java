/*
 * Drives the downloads screen through MainActivity. Each test seeds the downloads database, and
 * the delete tests also create real files in the files directory. It then opens the downloads tab
 * with openDownloads and checks the rows, the empty-state view, the delete confirmation dialog and
 * the intent that opens the reader. emptyTableShowsNoDownloads expects each test to start with an
 * empty table.
 */
package com.selrilor.myglec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class DownloadedFragmentTest {

    @Test
    public void listsNewestFirst() {
        DLDatabaseHelper downloads = new DLDatabaseHelper(RuntimeEnvironment.getApplication());
        // Vecchio goes in first and Nuovo second, and the list must show them the other way round.
        downloads.addBook("Vecchio", 1, "/vecchio.pdf", "vecchio", "/vecchio.png");
        downloads.addBook("Nuovo", 2, "/nuovo.pdf", "nuovo", "/nuovo.png");

        MainActivity activity = openDownloads();
        RecyclerView list = activity.findViewById(R.id.dlRecyclerView);

        // nodownloads is hidden once at least one row exists.
        assertEquals(View.GONE, activity.findViewById(R.id.nodownloads).getVisibility());
        assertEquals(2, list.getChildCount());
        assertEquals("Nuovo", title(list.getChildAt(0)));
        assertEquals("Vecchio", title(list.getChildAt(1)));
    }

    @Test
    public void emptyTableShowsNoDownloads() {
        MainActivity activity = openDownloads();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.nodownloads).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.dlRecyclerView).getVisibility());
    }

    @Test
    public void deleteRemovesTheRowAndItsFiles() throws IOException {
        // Nuovo is added last, so it is row 0, and the first delete removes it.
        File vecchio = download("Vecchio", 1, "vecchio");
        File nuovo = download("Nuovo", 2, "nuovo");
        MainActivity activity = openDownloads();
        RecyclerView list = activity.findViewById(R.id.dlRecyclerView);

        answerDelete(list.getChildAt(0), DialogInterface.BUTTON_POSITIVE);
        assertEquals("Eliminato", ShadowToast.getTextOfLatestToast());
        // getFileName returning null for id 2 shows that the row left the table.
        assertNull(new DLDatabaseHelper(activity).getFileName("2"));
        // nuovo and vecchio are both the shared files directory, not files; the file names pick
        // out each book.
        assertFalse(new File(nuovo, "nuovo.pdf").exists());
        assertFalse(new File(nuovo, "nuovo.png").exists());
        // Only the deleted book's files go; vecchio.pdf is still there.
        assertTrue(new File(vecchio, "vecchio.pdf").exists());
        assertEquals(1, list.getChildCount());
        assertEquals("Vecchio", title(list.getChildAt(0)));

        // Deleting the last row switches the screen to its empty state: nodownloads is shown and
        // the list is gone.
        answerDelete(list.getChildAt(0), DialogInterface.BUTTON_POSITIVE);
        assertNull(new DLDatabaseHelper(activity).getFileName("1"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.nodownloads).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void cancelKeepsTheRowAndItsFiles() throws IOException {
        File files = download("Libro", 1, "libro");
        MainActivity activity = openDownloads();
        RecyclerView list = activity.findViewById(R.id.dlRecyclerView);

        // BUTTON_NEGATIVE cancels, so the row, its file name and both files stay.
        answerDelete(list.getChildAt(0), DialogInterface.BUTTON_NEGATIVE);
        assertEquals("libro", new DLDatabaseHelper(activity).getFileName("1"));
        assertTrue(new File(files, "libro.pdf").exists());
        assertTrue(new File(files, "libro.png").exists());
        assertEquals(1, list.getChildCount());
    }

    @Test
    public void openStartsTheReader() {
        new DLDatabaseHelper(RuntimeEnvironment.getApplication()).addBook("Libro", 1, "/libro.pdf", "libro", "/libro.png");
        MainActivity activity = openDownloads();
        RecyclerView list = activity.findViewById(R.id.dlRecyclerView);

        list.getChildAt(0).findViewById(R.id.dl_btnOpenEbook).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PdfActivity.class.getName(), started.getComponent().getClassName());
        // The reader gets the file name with its .pdf suffix, not the stored path, along with the
        // title.
        assertEquals("libro.pdf", started.getStringExtra("filename"));
        assertEquals("Libro", started.getStringExtra("booktitle"));
    }

    /** Adds a downloads row with its two files, as a finished download leaves them. */
    private static File download(String title, int remoteId, String filename) throws IOException {
        // getFilesDir is the directory EbookFragment downloads into and the one the delete is
        // checked against.
        File files = RuntimeEnvironment.getApplication().getFilesDir();
        File pdf = new File(files, filename + ".pdf");
        File png = new File(files, filename + ".png");
        // createNewFile returns false for a file that already exists, so this also asserts that
        // neither file was there before.
        assertTrue(pdf.createNewFile() && png.createNewFile());
        new DLDatabaseHelper(RuntimeEnvironment.getApplication())
                .addBook(title, remoteId, pdf.getPath(), filename, png.getPath());
        return files;
    }

    /**
     * The first idle shows the confirmation dialog; the second runs the chosen button's handler
     * and the list update.
     */
    private static void answerDelete(View row, int button) {
        row.findViewById(R.id.dl_deleteEbook).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Also used by EbookFragmentTest. The click goes through the bottom bar listener, and idling
     * commits the fragment replace.
     */
    static MainActivity openDownloads() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.downloadedFragment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static String title(View row) {
        return ((TextView) row.findViewById(R.id.dl_txtTitle)).getText().toString();
    }
}
