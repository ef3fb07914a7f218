/*
 * Builds the catalogue screen and starts downloads from it. onViewCreated fills three parallel
 * lists from the catalogue cursor, then passes them, with this fragment as click listener, to
 * EBAdapter for the RecyclerView. EBAdapter calls onClick with a row position. onClick looks up
 * that book's file name and both URLs by remote id, then downloads the PDF and then the cover on a
 * new thread into the app's files directory. Only if both copies finish does a main-thread post
 * record the book in the downloads database and refresh the row; an IOException posts a toast
 * instead.
 */
package com.selrilor.myglec;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * Lists the catalogue from the local database, leaving out rows that are not visible. The three
 * lists are parallel by index and shared with EBAdapter. A row's button downloads that book.
 */
public class EbookFragment extends Fragment implements EBAdapter.RecyclerViewClickListener {

    RecyclerView recyclerView;
    /**
     * Catalogue database, kept so that each onClick can look up the file name and URLs again by
     * remote id.
     */
    MyDatabaseHelper myDB;
    /**
     * Only storeDataInArrays fills these lists. Index i in each list belongs to the same visible
     * catalogue row, so one adapter position indexes all three.
     */
    ArrayList<String> book_id, book_title, book_picurl;
    EBAdapter ebAdapter;


    public EbookFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ebook, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recyclerView);

        myDB = new MyDatabaseHelper(getContext());
        book_id = new ArrayList<>();
        book_title = new ArrayList<>();
        book_picurl = new ArrayList<>();

        // Runs before the adapter is built, so the adapter starts with the full lists.
        storeDataInArrays();

        ebAdapter = new EBAdapter(getContext(), book_id, book_title, book_picurl, this);
        recyclerView.setAdapter(ebAdapter);
    }

    void storeDataInArrays() {
        Cursor cursor = myDB.readAllData();
        // Columns are read by index, in the order onCreate makes them: 1 title, 2 remote id,
        // 5 cover URL, 6 visible.
        while (cursor.moveToNext()) {
            // Hidden rows are skipped, so positions count visible rows only. With visibility 1, 0,
            // 1, the third catalogue row sits at position 1.
            if (cursor.getInt(6) != 0) {
                book_id.add(cursor.getString(2));
                book_title.add(cursor.getString(1));
                book_picurl.add(cursor.getString(5));
            }
        }
        cursor.close();
    }

    @Override
    public void onClick(View v, int position) {
        String remoteId = book_id.get(position);
        String title = book_title.get(position);
        // These lookups run on the main thread before the worker starts, so the worker touches
        // only the network and the files.
        String filename = myDB.getFileName(remoteId);
        String dlurl = myDB.getDLURL(remoteId);
        String picurl = myDB.getPICURL(remoteId);

        // The book and its cover take the names that DownloadedFragment deletes and PdfActivity
        // opens.
        Context context = requireContext().getApplicationContext();
        File ebook = new File(context.getFilesDir(), filename + ".pdf");
        File cover = new File(context.getFilesDir(), filename + ".png");
        // The database write, the adapter refresh and the toast must run on the UI thread, so the
        // worker posts them through this main-looper handler.
        Handler mainHandler = new Handler(Looper.getMainLooper());

        // The downloads run in sequence. An IOException in either one skips the downloads row, so
        // a failed cover still leaves the PDF on disk but adds no entry.
        new Thread(() -> {
            try {
                download(dlurl, ebook);
                download(picurl, cover);
                mainHandler.post(() -> {
                    // Integer.parseInt turns the stored id string back into the int addBook takes.
                    // The row stores the local paths, which EbookFragmentTest reads back through
                    // getDLURL and getPICURL.
                    new DLDatabaseHelper(context).addBook(title, Integer.parseInt(remoteId),
                            ebook.getPath(), filename, cover.getPath());
                    // Rebinding the row lets it show as downloaded; in EbookFragmentTest its
                    // button changes from scarica to riscarica.
                    ebAdapter.notifyItemChanged(position);
                });
            } catch (IOException e) {
                // The application context was taken before the thread started, so this toast needs
                // no attached fragment.
                mainHandler.post(() -> Toast.makeText(context,
                        "Download non riuscito", Toast.LENGTH_SHORT).show());
            }
        }).start();
    }

    /**
     * Copies a URL stream into a file. Try-with-resources closes both streams on success or error,
     * and FileOutputStream replaces an existing file, so a re-download overwrites it. The tests
     * pass file: URIs here.
     */
    private static void download(String url, File target) throws IOException {
        try (InputStream in = new URL(url).openStream();
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at end of stream. Writing only the bytes read keeps stale buffer
            // bytes out of a short last chunk: a 10000-byte file goes as 8192 and then 1808.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}
