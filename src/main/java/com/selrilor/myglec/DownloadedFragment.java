/*
 * Lists the downloaded ebooks. When the view is created, it reads every row from DLDatabaseHelper
 * into four parallel lists, shows either the list or the empty-state text, and passes the lists to
 * a DLAdapter with a listener built here. Deleting asks for confirmation, then removes the
 * database row, the matching .png and .pdf files in the app's files directory, and the entry at
 * that position in every list, and finally notifies the adapter. Opening starts PdfActivity with
 * the stored file name plus ".pdf" and the title.
 */
package com.selrilor.myglec;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

public class DownloadedFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1, mParam2;
    private DLAdapter.RecyclerViewClickListener listener;

    RecyclerView recyclerView;
    DLDatabaseHelper myDB;
    /**
     * Index i in each list refers to the same database row, so entries must be added and removed
     * in all four lists together.
     */
    ArrayList<String> book_id, book_picture, book_title, book_filename;
    DLAdapter dlAdapter;
    TextView noDLtxt;


    public DownloadedFragment() {
        // Required empty public constructor
    }

    public static DownloadedFragment newInstance(String param1, String param2) {
        DownloadedFragment fragment = new DownloadedFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        return inflater.inflate(R.layout.fragment_downloaded, container, false);


    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.dlRecyclerView);

        myDB = new DLDatabaseHelper(getContext());
        book_id = new ArrayList<>();
        book_picture = new ArrayList<>();
        book_title = new ArrayList<>();
        book_filename = new ArrayList<>();

        noDLtxt = view.findViewById(R.id.nodownloads);

        // This needs the lists and noDLtxt to be set first, because it fills the lists and toggles
        // the empty-state text.
        storeDataInArrays();

        // This must run before the adapter is built, because listener is still null until it does
        // and the adapter keeps whatever value it receives.
        setOnClickListener();

        dlAdapter = new DLAdapter(getContext(),book_id,book_title,book_picture, listener);
        recyclerView.setAdapter(dlAdapter);
    }

    /**
     * Joins the name and extension, so "book12" and ".pdf" become "book12.pdf" inside
     * getFilesDir(). Returns false if the file is absent or cannot be deleted.
     */
    public boolean deleteDownloadedFile(String filename,String fileextension){

        String nome = filename+fileextension;

        File filesDir = getContext().getFilesDir();
        File file = new File(filesDir,nome);

        if(file.delete()){
            return true;

        }else {
            return false;
        }

    }

    void storeDataInArrays(){
        Cursor cursor = myDB.readAllData();
        // This appends without clearing, so it relies on onViewCreated having just made empty
        // lists.
        if(cursor.getCount() == 0){
            noDLtxt.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }else{
            noDLtxt.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            while(cursor.moveToNext()){

                // Columns are read by position from SELECT *, so these indices follow the column
                // order of the table that MyDatabaseHelper creates.
                book_id.add(cursor.getString(2));
                book_title.add(cursor.getString(1));
                book_filename.add(cursor.getString(4));
                book_picture.add(cursor.getString(5));
            }
        }
        cursor.close();

    }

    private void setOnClickListener() {
        listener = new DLAdapter.RecyclerViewClickListener() {
            // This is a separate helper made once when the listener is built, and every delete
            // from this listener uses it.
            DLDatabaseHelper lDB = new DLDatabaseHelper(getContext());

            @Override
            public void onClick(View v, int pos) {


                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setCancelable(true);
                builder.setTitle("Conferma eliminazione");
                builder.setMessage("Sei sicuro di voler eliminare l'ebook selezionato?");
                builder.setPositiveButton("Conferma",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // The row is removed before the files, and each file deletion's
                                // result is ignored, so a missing .png or .pdf does not stop the
                                // rest.
                                lDB.deleteOneRow(book_id.get(pos));
                                deleteDownloadedFile(book_filename.get(pos),".png");
                                deleteDownloadedFile(book_filename.get(pos),".pdf");

                                Toast.makeText(getContext(), "Eliminato", Toast.LENGTH_SHORT).show();
                                // Since pos is an int, ArrayList.remove(int) removes by index, not
                                // by value, which keeps all four lists in step.
                                book_id.remove(pos);
                                book_title.remove(pos);
                                book_filename.remove(pos);
                                book_picture.remove(pos);
                                // notifyItemRemoved shifts the later rows up, because the adapter
                                // reads these same lists.
                                dlAdapter.notifyItemRemoved(pos);
                                // Removing the last entry switches to the empty-state text, just
                                // as an empty cursor does on load.
                                if(book_id.size() == 0){
                                    noDLtxt.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.GONE);
                                }
                            }
                        });
                // Cancel only closes the dialog, and setCancelable(true) also lets back or an
                // outside tap close it.
                builder.setNegativeButton("Annulla",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });

                builder.create().show();

            }

            @Override
            public void onOpenClick(View v, int pos) {

                Intent intent = new Intent(getContext(),PdfActivity.class);
                // A stored name of "book12" opens "book12.pdf", the same file that the delete path
                // removes.
                intent.putExtra("filename",book_filename.get(pos) + ".pdf");
                intent.putExtra("booktitle",book_title.get(pos));
                startActivity(intent);

            }

        };
    }
}
