package com.selrilor.myglec;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * The start: activity_main opens on the catalogue, and the bottom bar switches the container
 * between the catalogue and the downloads.
 */
public class MainActivity extends AppCompatActivity {

    BottomNavigationView bottomNavigationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        bottomNavigationView = findViewById(R.id.bottomNavigationView);
        bottomNavigationView.setOnItemSelectedListener(item -> {
            Fragment fragment = item.getItemId() == R.id.downloadedFragment
                    ? new DownloadedFragment() : new EbookFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragmentContainerView, fragment).commit();
            return true;
        });
    }
}
