/*
 * Runs MainActivity through Robolectric with no device. After the catalogue dump it clicks the
 * downloads item and idles the main looper, so the fragment replace commits before the second
 * dump. print walks the view tree depth first.
 */
package com.selrilor.myglec;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test: starts the app in its host, as README says (mvn test -Dtest=AppStart), and prints
 * what MainActivity shows on the catalogue and then on the downloads.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The action bar exists here, as MainActivityTest asserts, so getTitle has something to
        // read.
        System.out.println("== " + activity.getSupportActionBar().getTitle() + ": catalogue");
        print(activity.findViewById(R.id.fragmentContainerView), "");
        activity.findViewById(R.id.downloadedFragment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== downloads");
        print(activity.findViewById(R.id.fragmentContainerView), "");
        print(activity.findViewById(R.id.bottomNavigationView), "");
    }

    /**
     * Prints one line per visible view, indented two spaces per level, with its resource entry
     * name and, for a TextView, its text. A view that is not VISIBLE is skipped together with all
     * its children.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A view with NO_ID has no entry name, and getResourceEntryName would throw for it, so
        // such a view prints without an id.
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
