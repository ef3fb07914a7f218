/*
 * Tests Adaptery on its own. It binds two EbookModelClass items in a RecyclerView inside a started
 * MainActivity, then checks each row's title and that pressing a row's btnOpenEbook reports that
 * row's position to onClick.
 */
package com.selrilor.myglec;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdapteryTest {

    @Test
    public void bindsNamesAndReportsTheTappedRow() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Collects every position onClick receives, so the assert checks both which row was
        // reported and how many calls there were.
        List<Integer> tapped = new ArrayList<>();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new Adaptery(activity, Arrays.asList(
                new EbookModelClass("Primo", "primo.png"), new EbookModelClass("Secondo", "secondo.png")),
                new Adaptery.RecyclerViewClickListener() {
                    @Override
                    public void onClick(View v, int position) {
                        tapped.add(position);
                    }

                    // Left empty, since the test clicks only btnOpenEbook and expects it to reach
                    // onClick.
                    @Override
                    public void onDLPressed(View v, int position) {
                    }
                }));
        // Setting the list as content attaches it; idling the main looper then runs layout, after
        // which the row children exist.
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Primo", ((TextView) list.getChildAt(0).findViewById(R.id.txtTitle)).getText().toString());
        assertEquals("Secondo", ((TextView) list.getChildAt(1).findViewById(R.id.txtTitle)).getText().toString());
        list.getChildAt(1).findViewById(R.id.btnOpenEbook).performClick();
        // Exactly one call, with position 1: the second row's button, not the first.
        assertEquals(Arrays.asList(1), tapped);
    }
}
