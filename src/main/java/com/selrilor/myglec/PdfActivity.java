/*
 * Shows one downloaded PDF from the app's internal files directory, named by the filename extra,
 * in a horizontally swiping PDFView that snaps to one page at a time. PDFView reports page changes
 * to onPageChanged, which keeps the page indicator current, and reports taps to onTap, which fades
 * both toolbars out or in. The buttons and the page dialog move the view by zero-based page index.
 * onDestroy stores the 1-based current page in the savedPages preferences under the file name, and
 * onCreate reads it back to offer resuming.
 */
package com.selrilor.myglec;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnTapListener;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;

public class PdfActivity extends AppCompatActivity implements OnPageChangeListener, OnTapListener,
        PageDialog.PageDialogListener {

    //view
    PDFView pdfView;
    /**
     * fname is also the preferences key for the saved page, so two books with the same file name
     * share one saved position.
     */
    String fname, pageIndicator;

    //xml components
    ConstraintLayout topToolbar, bottomToolbar;
    ImageButton back, first, last, next, previous;
    TextView pdfBookTitle, pageNumber;

    //animation
    Animation fadeOut, fadeIn;

    //utils
    boolean visibility;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getSupportActionBar().hide();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);

        fadeOut = AnimationUtils.loadAnimation(this, R.anim.fade_out);
        fadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in);

        Intent intent = getIntent();
        fname = intent.getStringExtra("filename");
        String booktitle = intent.getStringExtra("booktitle");

        File path = getFilesDir();

        // Only the app's private files directory is searched for fname.
        final File file = new File(path, fname);

        visibility = true;

        back = findViewById(R.id.btnBack04);
        topToolbar = findViewById(R.id.topPdfBar);
        bottomToolbar = findViewById(R.id.bottomPdfBar);
        pdfBookTitle = findViewById(R.id.pdfBookTitle);
        pageNumber = findViewById(R.id.txtPageNumber);
        first = findViewById(R.id.btnFirst);
        previous = findViewById(R.id.btnPrev);
        next = findViewById(R.id.btnNext);
        last = findViewById(R.id.btnLast);

        pdfBookTitle.setText(booktitle);

        pdfView = findViewById(R.id.pdfView);

        // onPageChange and onTap route events back to this activity's onPageChanged and onTap;
        // load starts rendering.
        pdfView.fromFile(file).scrollHandle(null).swipeHorizontal(true).pageSnap(true)
                .onPageChange(PdfActivity.this).onTap(PdfActivity.this)
                .pageFitPolicy(FitPolicy.BOTH).autoSpacing(true).load();

        getWindow().setNavigationBarColor(getResources().getColor(R.color.purple_500));

        SharedPreferences sp = getSharedPreferences("savedPages", MODE_PRIVATE);
        String pgpref = sp.getString(fname, "");
        int savedPage;
        // The value is stored as a 1-based page string, and the empty default means no page was
        // saved. Example: a stored 7 makes the Snackbar action jump to index 6, shown as 7/N.
        if (!pgpref.isEmpty()) {
            savedPage = Integer.parseInt(pgpref);

            // Page 1 is never offered, matching onDestroy, which never stores it.
            if(savedPage > 1) {
                Snackbar.make(findViewById(android.R.id.content),"Continuare da dove si è rimasti?",4000)
                        .setAction("Vai", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The anonymous listener can read savedPage because it is assigned
                                // only once.
                                pdfView.jumpTo(savedPage - 1, false);
                            }
                        }).setBackgroundTint(getResources().getColor(R.color.white))
                        .setTextColor(getResources().getColor(R.color.dark_gray))
                        .setActionTextColor(getResources().getColor(android.R.color.holo_red_light))
                        .setAnchorView(bottomToolbar).show();
            }
        }

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        first.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pdfView.jumpTo(0, true);
            }
        });

        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pagnum = pdfView.getCurrentPage();
                // Indexes are zero-based, so at index 0 the previous page would be -1; a toast is
                // shown instead.
                if (pagnum - 1 < 0) {
                    Toast.makeText(PdfActivity.this,
                            "Sei già all'inizio dell'ebook", Toast.LENGTH_SHORT).show();
                } else {
                    pdfView.jumpTo(pagnum - 1, true);
                }
            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pagnum = pdfView.getCurrentPage();
                // Example with 10 pages: at index 9, 9 + 1 reaches the count, so the move is
                // refused.
                if (pagnum + 1 >= pdfView.getPageCount()) {
                    Toast.makeText(PdfActivity.this,
                            "Sei già alla fine dell'ebook", Toast.LENGTH_SHORT).show();
                } else {
                    pdfView.jumpTo(pagnum + 1, true);
                }
            }
        });

        last.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pdfView.jumpTo(pdfView.getPageCount(), true);
            }
        });

        pageNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDialog();
            }
        });
    }

    public void openDialog() {
        PageDialog pageDialog = new PageDialog();
        // The page count becomes the dialog's upper bound, and the dialog answers through
        // sendDesiredPage with a zero-based index.
        pageDialog.setLastPage(pdfView.getPageCount());
        pageDialog.show(getSupportFragmentManager(), "Inserimento pagina");
    }

    @Override
    public void sendDesiredPage(int pagnum) {
        // The dialog already sends a zero-based index, so it is used as is, without the scroll
        // animation the buttons use.
        pdfView.jumpTo(pagnum,false);
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        // page arrives zero-based and is shown 1-based; for example, index 0 of 12 pages reads
        // 1/12.
        pageIndicator = (page + 1) + "/" + pageCount;
        pageNumber.setText(pageIndicator);
    }

    @Override
    public boolean onTap(MotionEvent e) {
        // visibility is true while the toolbars are shown. They are set INVISIBLE rather than
        // GONE, so the layout keeps their space, and the fade plays over the change.
        if (visibility) {
            bottomToolbar.setVisibility(View.INVISIBLE);
            topToolbar.setVisibility(View.INVISIBLE);
            topToolbar.startAnimation(fadeOut);
            bottomToolbar.startAnimation(fadeOut);
            visibility = !visibility;
        } else {
            topToolbar.setVisibility(View.VISIBLE);
            bottomToolbar.setVisibility(View.VISIBLE);
            topToolbar.startAnimation(fadeIn);
            bottomToolbar.startAnimation(fadeIn);
            visibility = !visibility;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Converted to 1-based to match what onCreate reads back.
        int pageIndex = pdfView.getCurrentPage() + 1;

        // Being on the first page writes nothing, so an earlier saved page for this file is kept;
        // apply writes the preference in the background.
        if (pageIndex != 1) {
            SharedPreferences sp = getSharedPreferences("savedPages", MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(fname, String.valueOf(pageIndex));
            editor.apply();
        }
        super.onDestroy();
    }
}
