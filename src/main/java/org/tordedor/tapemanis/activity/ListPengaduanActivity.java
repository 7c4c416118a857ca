/*
 * Hosts a FragmentListPengaduan for the category passed in the "kategori" extra, under an action
 * bar titled from the "title" extra. The fragment is built and attached only on a fresh start.
 * When the activity is recreated with saved state, the fragment manager restores what was in
 * R.id.content. setFragment swaps the container's content for a given fragment.
 */
package org.tordedor.tapemanis.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import org.tordedor.tapemanis.R;
import org.tordedor.tapemanis.fragment.FragmentListPengaduan;

public class ListPengaduanActivity extends AppCompatActivity {

    /**
     * Static, so the last fragment created is shared by every instance of this activity.
     */
    private static Fragment fragment;
    private FragmentTransaction fragmentTransaction;
    private String kategori;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_pengaduan);

        ButterKnife.bind(this);

        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        kategori = intent.getStringExtra("kategori");

        setupActionBar(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Skipped on recreation so that a second copy is not stacked on the one the fragment
        // manager restores.
        if (savedInstanceState == null) {
            fragment = new FragmentListPengaduan(kategori);
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.content, fragment)
                    .commit();
            setFragment(fragment);
        }
    }

    /**
     * Replaces whatever is in R.id.content with the given fragment in a new transaction; onCreate
     * calls it with the same instance it has just added.
     */
    public void setFragment(Fragment fragment)  {
        fragmentTransaction
                = getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content, fragment);
        fragmentTransaction.commit();
    }

    private void setupActionBar(String title) {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setTitle(title);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
