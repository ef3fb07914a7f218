/*
 * Tests the reader activity on PDFs that PDFBox writes into the files directory, opened with the
 * same filename and booktitle extras DownloadedFragment sends. Navigation is checked through the
 * txtPageNumber label, shown one-based as page/total, and through the toasts at each end; tapping
 * the page toggles both bars. Closing saves the page in the savedPages preferences under the file
 * name, and reopening offers a Vai snackbar to go back there. The go-to-page dialog is found by
 * its tag, Inserimento pagina.
 */
package com.selrilor.myglec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.selrilor.myglec.databinding.PageDialogBinding;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class PdfActivityTest {

    @Test
    public void readsPagesAndTogglesTheBars() throws IOException {
        PdfActivity activity = open(makePdf("libro", 3)).get();
        assertEquals("Libro", text(activity, R.id.pdfBookTitle));
        // The label is one-based, so page index 0 of 3 reads 1/3.
        assertEquals("1/3", text(activity, R.id.txtPageNumber));

        // Prev on the first page only shows a toast; the label stays at 1/3.
        tap(activity, R.id.btnPrev);
        assertEquals("Sei già all'inizio dell'ebook", ShadowToast.getTextOfLatestToast());
        tap(activity, R.id.btnNext);
        assertEquals("2/3", text(activity, R.id.txtPageNumber));
        tap(activity, R.id.btnPrev);
        assertEquals("1/3", text(activity, R.id.txtPageNumber));
        tap(activity, R.id.btnLast);
        assertEquals("3/3", text(activity, R.id.txtPageNumber));
        // Next on the last page shows a toast and keeps 3/3.
        tap(activity, R.id.btnNext);
        assertEquals("Sei già alla fine dell'ebook", ShadowToast.getTextOfLatestToast());
        assertEquals("3/3", text(activity, R.id.txtPageNumber));
        tap(activity, R.id.btnFirst);
        assertEquals("1/3", text(activity, R.id.txtPageNumber));

        // tapPage sends a down and an up event. The first tap makes both bars INVISIBLE, and the
        // second shows them again.
        tapPage(activity);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.topPdfBar).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.bottomPdfBar).getVisibility());
        tapPage(activity);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.topPdfBar).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottomPdfBar).getVisibility());

        // btnBack04 finishes the activity.
        tap(activity, R.id.btnBack04);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offersToResumeWhereTheReaderWasClosed() throws IOException {
        Intent intent = makePdf("libro", 4);
        ActivityController<PdfActivity> first = open(intent);
        tap(first.get(), R.id.btnNext);
        tap(first.get(), R.id.btnNext);
        // After two Next taps the label reads 3/4, and closing stores 3.
        first.pause().stop().destroy();
        assertEquals("3", savedPage());

        ActivityController<PdfActivity> second = open(intent);
        // Idling lets the resume snackbar appear.
        shadowOf(Looper.getMainLooper()).idle();
        View vai = second.get().findViewById(com.google.android.material.R.id.snackbar_action);
        assertEquals("Vai", ((TextView) vai).getText().toString());
        vai.performClick();
        assertEquals("3/4", text(second.get(), R.id.txtPageNumber));

        // Going back to page 1 and closing again still leaves 3 saved.
        tap(second.get(), R.id.btnFirst);
        second.pause().stop().destroy();
        assertEquals("3", savedPage());
    }

    @Test
    public void goToPageJumpsAndCloses() throws IOException {
        PdfActivity activity = open(makePdf("libro", 3)).get();
        DialogFragment dialog = openPageDialog(activity);

        enterPage(dialog, "2");
        assertEquals("2/3", text(activity, R.id.txtPageNumber));
        // A valid page dismisses the dialog, so its tag is no longer found.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("Inserimento pagina"));
        // Also checks that the page_dialog binding exposes the txtDialogPgNum field.
        assertNotNull(PageDialogBinding.inflate(activity.getLayoutInflater()).txtDialogPgNum);
    }

    @Test
    public void goToPageStillWorksAfterRotation() throws IOException {
        ActivityController<PdfActivity> controller = open(makePdf("libro", 3));
        openPageDialog(controller.get());
        // recreate rebuilds the activity as a rotation would. The restored dialog must still move
        // the new activity's viewer.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        DialogFragment dialog = (DialogFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag("Inserimento pagina");
        // The field shows no error, and the new activity's label moves to 2/3.
        assertNull(enterPage(dialog, "2").getError());
        assertEquals("2/3", text(controller.get(), R.id.txtPageNumber));
    }

    @Test
    public void goToPageRejectsEmptyZeroAndPastTheEnd() throws IOException {
        PdfActivity activity = open(makePdf("libro", 3)).get();
        DialogFragment dialog = openPageDialog(activity);

        // Empty, 0 and 4 (past the end of a 3-page book) each set an error and keep the dialog
        // open. Clearing the error each round makes each value prove its own error.
        for (String page : new String[]{"", "0", "4"}) {
            EditText field = enterPage(dialog, page);
            assertNotNull(page, field.getError());
            field.setError(null);
            assertTrue(dialog.getDialog().isShowing());
        }
        // None of the rejected values moved the page.
        assertEquals("1/3", text(activity, R.id.txtPageNumber));
    }

    /**
     * Writes filename.pdf with the given number of blank pages and returns an intent carrying that
     * name and the title Libro.
     */
    private static Intent makePdf(String filename, int pages) throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        try (PDDocument document = new PDDocument()) {
            for (int i = 0; i < pages; i++) {
                document.addPage(new PDPage());
            }
            document.save(new File(context.getFilesDir(), filename + ".pdf"));
        }
        return new Intent(context, PdfActivity.class)
                .putExtra("filename", filename + ".pdf").putExtra("booktitle", "Libro");
    }

    private static ActivityController<PdfActivity> open(Intent intent) {
        // setup drives the activity through create, start and resume and makes it visible.
        return Robolectric.buildActivity(PdfActivity.class, intent).setup();
    }

    /**
     * Tapping the page label opens the dialog; idling commits the DialogFragment, so
     * findFragmentByTag can see it.
     */
    private static DialogFragment openPageDialog(PdfActivity activity) {
        tap(activity, R.id.txtPageNumber);
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("Inserimento pagina");
    }

    /**
     * Types into the dialog's field and presses its button, then returns the field so callers can
     * read its error.
     */
    private static EditText enterPage(DialogFragment dialog, String page) {
        EditText field = dialog.getDialog().findViewById(R.id.txtDialogPgNum);
        field.setText(page);
        dialog.getDialog().findViewById(R.id.buttonGotopage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return field;
    }

    /**
     * Returns an empty string when nothing was saved for libro.pdf.
     */
    private static String savedPage() {
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences("savedPages", Context.MODE_PRIVATE).getString("libro.pdf", "");
    }

    private static void tap(PdfActivity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Both events hit the same point; the page view reports a tap on ACTION_UP.
     */
    private static void tapPage(PdfActivity activity) {
        View page = activity.findViewById(R.id.pdfView);
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    private static String text(PdfActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
