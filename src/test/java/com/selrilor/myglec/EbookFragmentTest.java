/*
 * Tests the catalogue screen end to end. Rows are seeded through MyDatabaseHelper, MainActivity
 * opens on the catalogue, and assertRow checks each row. The download tests serve files from a
 * TemporaryFolder by file: URI, so EbookFragment's worker thread reads them through URL.openStream
 * with no network. waitFor polls until the thread's posted result has run.
 */
package com.selrilor.myglec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class EbookFragmentTest {

    /**
     * A fresh folder for each test, removed afterwards; its files act as the download source.
     */
    @Rule
    public TemporaryFolder server = new TemporaryFolder();

    @Test
    public void catalogueShowsWhichBooksAreDownloaded() {
        MyDatabaseHelper catalogue = new MyDatabaseHelper(RuntimeEnvironment.getApplication());
        // With visibility 1, 0, 1, Nascosto is hidden, so two rows show and Secondo is at position
        // 1.
        catalogue.addBook("Primo", 1, "http://localhost/1.pdf", "primo", "http://localhost/1.png", 1);
        catalogue.addBook("Nascosto", 2, "http://localhost/2.pdf", "nascosto", "http://localhost/2.png", 0);
        catalogue.addBook("Secondo", 3, "http://localhost/3.pdf", "secondo", "http://localhost/3.png", 1);
        // Only remote id 3 has a downloads row, so only Secondo shows riscarica and the
        // txtAlreadyDL marker.
        new DLDatabaseHelper(RuntimeEnvironment.getApplication())
                .addBook("Secondo", 3, "/secondo.pdf", "secondo", "/secondo.png");

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);

        assertEquals(2, list.getChildCount());
        assertRow(list.getChildAt(0), "Primo", "scarica", View.GONE);
        assertRow(list.getChildAt(1), "Secondo", "riscarica", View.VISIBLE);
    }

    @Test
    public void downloadSavesTheBookAndListsIt() throws Exception {
        // A one-page PDF and a 4x4 PNG give real files to copy; the asserts compare only their
        // lengths.
        File pdf = server.newFile("book.pdf");
        try (PDDocument document = new PDDocument()) {
            document.addPage(new PDPage());
            document.save(pdf);
        }
        File png = server.newFile("cover.png");
        try (OutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MyDatabaseHelper catalogue = new MyDatabaseHelper(RuntimeEnvironment.getApplication());
        // toURI().toString() yields a file: URI, which URL opens from disk.
        catalogue.addBook("Libro", 7, pdf.toURI().toString(), "libro7", png.toURI().toString(), 1);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.getChildAt(0).findViewById(R.id.btnOpenEbook).performClick();
        // check_if_downloaded turns true only after the posted addBook has run on the main looper,
        // which waitFor keeps idling.
        waitFor(() -> catalogue.check_if_downloaded("7"));

        File files = activity.getFilesDir();
        DLDatabaseHelper downloads = new DLDatabaseHelper(activity);
        // Equal lengths show that all bytes were copied, under the catalogue file name plus .pdf
        // and .png.
        assertEquals(pdf.length(), new File(files, "libro7.pdf").length());
        assertEquals(png.length(), new File(files, "libro7.png").length());
        // The downloads row stores the local paths, not the source URIs.
        assertEquals(new File(files, "libro7.pdf").getPath(), downloads.getDLURL("7"));
        assertEquals(new File(files, "libro7.png").getPath(), downloads.getPICURL("7"));
        assertEquals("libro7", downloads.getFileName("7"));
        // Idling lets the list rebind the row that was marked changed, after which the button
        // reads riscarica.
        shadowOf(Looper.getMainLooper()).idle();
        assertRow(list.getChildAt(0), "Libro", "riscarica", View.VISIBLE);

        // Switching tabs builds a new DownloadedFragment, which reads the new row.
        activity.findViewById(R.id.downloadedFragment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView downloaded = activity.findViewById(R.id.dlRecyclerView);
        assertEquals(1, downloaded.getChildCount());
        assertEquals("Libro", DownloadedFragmentTest.title(downloaded.getChildAt(0)));
    }

    @Test
    public void failedDownloadAddsNoRow() throws Exception {
        MyDatabaseHelper catalogue = new MyDatabaseHelper(RuntimeEnvironment.getApplication());
        // This file is never created, so opening the PDF URL throws and the worker posts the
        // failure toast.
        File missing = new File(server.getRoot(), "missing.pdf");
        catalogue.addBook("Libro", 8, missing.toURI().toString(), "libro8", missing.toURI().toString(), 1);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.getChildAt(0).findViewById(R.id.btnOpenEbook).performClick();
        // The toast is the only sign of failure, so waiting for it is how the test knows the
        // thread has finished.
        waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals("Download non riuscito", ShadowToast.getTextOfLatestToast());
        assertFalse(catalogue.check_if_downloaded("8"));
        assertRow(list.getChildAt(0), "Libro", "scarica", View.GONE);
    }

    /** Lets the download's thread run and the main looper take what it posts back. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls at most 400 times, 25 ms apart, so about 10 seconds. Each pass idles the main
        // looper, because only then do the thread's posts run. The final assert fails the test if
        // time runs out.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * indicator is the expected txtAlreadyDL visibility: GONE for a book not downloaded, VISIBLE
     * once it is.
     */
    static void assertRow(View row, String title, String button, int indicator) {
        assertEquals(title, ((TextView) row.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals(button, ((Button) row.findViewById(R.id.btnOpenEbook)).getText().toString());
        assertEquals(indicator, row.findViewById(R.id.txtAlreadyDL).getVisibility());
    }
}
