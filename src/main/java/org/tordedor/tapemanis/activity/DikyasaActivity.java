/*
 * Hosts FragmentSapaDikyasa in the content frame under a "Dikyasa" action bar whose up button
 * closes the activity. The fragment is created only on first creation; after recreation the
 * fragment manager restores what was shown.
 */
package org.tordedor.tapemanis.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import org.tordedor.tapemanis.R;
import org.tordedor.tapemanis.fragment.FragmentSapaDikyasa;

public class DikyasaActivity extends AppCompatActivity {
    private FragmentTransaction fragmentTransaction;
    /**
     * Static, so the field is shared by every instance of this activity and outlives any single
     * one.
     */
    private static Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame_layout_fragment);
        ButterKnife.bind(this);
        setupActionBar("Dikyasa");
        if (savedInstanceState == null) {
            fragment = new FragmentSapaDikyasa();
            // The fragment is added here, and setFragment then commits a replace with the same
            // instance into the same container.
            getSupportFragmentManager().beginTransaction().add(R.id.content, fragment).commit();
            setFragment(fragment);
        }
    }

    /**
     * Commits a replace into the content frame; it can be called with any fragment to swap what is
     * shown.
     */
    public void setFragment(Fragment fragment) {
        fragmentTransaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, fragment);
        fragmentTransaction.commit();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    public void setupActionBar(String title) {
        android.support.v7.app.ActionBar ab = getSupportActionBar();
        ab.setDisplayUseLogoEnabled(false);
        ab.setTitle(title);
        ab.setDisplayShowTitleEnabled(true);
        ab.setDisplayShowHomeEnabled(true);
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setHomeButtonEnabled(true);
    }
}
