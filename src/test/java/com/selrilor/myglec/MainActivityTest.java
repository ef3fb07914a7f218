/*
 * Checks that MainActivity starts with EbookFragment in fragmentContainerView and that the bottom
 * bar items swap it to DownloadedFragment and back. Each click is followed by idling the main
 * looper, so the replace commits before the check.
 */
package com.selrilor.myglec;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsOnTheCatalogueAndSwitchesToTheDownloads() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The action bar must exist, since AppStart reads its title.
        assertNotNull(activity.getSupportActionBar());
        assertTrue(shownFragment(activity) instanceof EbookFragment);

        activity.findViewById(R.id.downloadedFragment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownFragment(activity) instanceof DownloadedFragment);

        activity.findViewById(R.id.ebookFragment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownFragment(activity) instanceof EbookFragment);
    }

    /**
     * After a replace, findFragmentById returns the fragment now in the container.
     */
    private static Fragment shownFragment(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainerView);
    }
}
