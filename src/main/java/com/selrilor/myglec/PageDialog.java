/*
 * Asks the reader for a 1-based page number, checks it against a page total supplied by the host,
 * and hands the zero-based index back to the host activity. The host must call setLastPage before
 * showing the dialog and must implement PageDialogListener, which onAttach enforces. The total
 * survives recreation through onSaveInstanceState and the restore at the start of onCreateDialog.
 */
package com.selrilor.myglec;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.google.android.material.textfield.TextInputEditText;

public class PageDialog extends AppCompatDialogFragment {
    private TextInputEditText txtDialogPgNum;
    private Button buttonGotopage;
    private TextView buttonDismissPgDialog;
    /**
     * Upper bound for accepted input; it stays 0 if setLastPage was not called, and then every
     * positive number is rejected as too high.
     */
    private int pages;
    private PageDialogListener listener;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // After a rotation the page total comes back from the state saved below.
        if(savedInstanceState != null) {
            pages = savedInstanceState.getInt("pages");
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.page_dialog, null);
        builder.setView(view);

        txtDialogPgNum = view.findViewById(R.id.txtDialogPgNum);
        buttonGotopage = view.findViewById(R.id.buttonGotopage);
        buttonDismissPgDialog = view.findViewById(R.id.buttonDismissPgDialog);

        buttonGotopage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String number = txtDialogPgNum.getText().toString();
                if(number.equals("")){
                    txtDialogPgNum.setError("Il numero di pagina non può essere vuoto");
                } else {
                    int pagnum;
                    try {
                        pagnum = Integer.parseInt(number);
                    } catch (NumberFormatException e) {
                        // Too many digits for an int is more than any page total.
                        pagnum = Integer.MAX_VALUE;
                    }
                    // Example with pages 120: 0 or -3 fail here, 121 fails the next check, and 120
                    // passes and is sent as index 119. Text that does not parse at all also
                    // becomes MAX_VALUE and takes the too-high branch.
                    if(pagnum <= 0) {
                        txtDialogPgNum.setError("Il numero di pagina deve essere maggiore di 0");
                    } else if(pagnum > pages) {
                        txtDialogPgNum.setError("Il numero inserito è più alto delle pagine totali dell'ebook");
                    } else {
                        listener.sendDesiredPage(pagnum - 1);
                        dismiss();
                    }
                }
            }
        });

        buttonDismissPgDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        return builder.create();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        try {
            // Fails at attach time, with a clearer message, when the host activity does not
            // implement the callback.
            listener = (PageDialogListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() +
            " deve implementare PageDialogListener");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("pages", pages);
    }

    public interface PageDialogListener{
        void sendDesiredPage(int pagnum);
    }

    /**
     * Call before show; the value sits only in the field until onSaveInstanceState copies it into
     * the bundle.
     */
    public void setLastPage(int pages) {
        this.pages = pages;
    }
}
