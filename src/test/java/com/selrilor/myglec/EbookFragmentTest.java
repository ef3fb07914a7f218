package com.selrilor.myglec;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EbookFragmentTest {

    @Test
    public void catalogueShowsWhichBooksAreDownloaded() {
        MyDatabaseHelper catalogue = new MyDatabaseHelper(RuntimeEnvironment.getApplication());
        catalogue.addBook("Primo", 1, "http://localhost/1.pdf", "primo", "http://localhost/1.png", 1);
        catalogue.addBook("Nascosto", 2, "http://localhost/2.pdf", "nascosto", "http://localhost/2.png", 0);
        catalogue.addBook("Secondo", 3, "http://localhost/3.pdf", "secondo", "http://localhost/3.png", 1);
        new DLDatabaseHelper(RuntimeEnvironment.getApplication())
                .addBook("Secondo", 3, "/secondo.pdf", "secondo", "/secondo.png");

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);

        assertEquals(2, list.getChildCount());
        assertRow(list.getChildAt(0), "Primo", "scarica", View.GONE);
        assertRow(list.getChildAt(1), "Secondo", "riscarica", View.VISIBLE);
    }

    static void assertRow(View row, String title, String button, int indicator) {
        assertEquals(title, ((TextView) row.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals(button, ((Button) row.findViewById(R.id.btnOpenEbook)).getText().toString());
        assertEquals(indicator, row.findViewById(R.id.txtAlreadyDL).getVisibility());
    }
}
