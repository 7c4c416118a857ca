/*
 * Hosts one of two fragments in the content frame, chosen by the "from" intent extra, and titles
 * the action bar to match. "pass" shows FragmentEditPassword as "Edit Password", and "info_polres"
 * shows FragmentInfoPolres as "Info Polres". The up button closes the activity.
 */
package org.tordedor.tapemanis.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import org.tordedor.tapemanis.R;
import org.tordedor.tapemanis.fragment.FragmentEditPassword;
import org.tordedor.tapemanis.fragment.FragmentInfoPolres;

public class FragmentToActivity extends AppCompatActivity {
    private FragmentTransaction fragmentTransaction;
    /**
     * Static, so it is shared by all instances. For an unknown "from" value it keeps whatever an
     * earlier instance stored, or null if none was created yet.
     */
    private static Fragment fragment;
    private String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame_layout_fragment);
        ButterKnife.bind(this);
        // If the extra is absent this is null, and the equals call below throws a
        // NullPointerException.
        from = getIntent().getStringExtra("from");
        if (savedInstanceState == null) {
            if (from.equals("pass")) {
                fragment = new FragmentEditPassword();
                setupActionBar("Edit Password");
            }else if (from.equals("info_polres")){
                fragment = new FragmentInfoPolres();
                setupActionBar("Info Polres");
            }

            // Added only on first creation; on recreation the fragment manager restores the shown
            // fragment, and the title is not set again here.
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
