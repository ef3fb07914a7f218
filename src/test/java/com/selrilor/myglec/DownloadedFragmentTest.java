package com.selrilor.myglec;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadedFragmentTest {

    @Test
    public void listsNewestFirst() {
        DLDatabaseHelper downloads = new DLDatabaseHelper(RuntimeEnvironment.getApplication());
        downloads.addBook("Vecchio", 1, "/vecchio.pdf", "vecchio", "/vecchio.png");
        downloads.addBook("Nuovo", 2, "/nuovo.pdf", "nuovo", "/nuovo.png");

        MainActivity activity = openDownloads();
        RecyclerView list = activity.findViewById(R.id.dlRecyclerView);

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
