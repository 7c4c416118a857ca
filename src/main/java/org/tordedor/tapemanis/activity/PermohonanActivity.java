/*
 * Uses the "kategori" extra to pick a list fragment to host and a form Intent for the "Tambah"
 * action item. The form receives the same kategori and the computed title. The fragment is added
 * only on first creation, and the Up button finishes the screen.
 */
package org.tordedor.tapemanis.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import org.tordedor.tapemanis.R;
import org.tordedor.tapemanis.fragment.FragmentListBPKB;
import org.tordedor.tapemanis.fragment.FragmentListSIM;
import org.tordedor.tapemanis.fragment.FragmentListSKCK;
import org.tordedor.tapemanis.fragment.FragmentListSPKT;
import org.tordedor.tapemanis.fragment.FragmentListSTNK;
import org.tordedor.tapemanis.fragment.FragmentListTurjawali;

/**
 * Hosts the user's applications of the "kategori" extra (SIM, STNK, BPKB, TURJAWALI, SKCK or SPKT)
 * and offers adding one through that kategori's form.
 */
public class PermohonanActivity extends AppCompatActivity {

    /**
     * Built once in onCreate and launched each time "Tambah" is pressed.
     */
    private Intent form;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame_layout_fragment);
        String kategori = getIntent().getStringExtra("kategori");
        // For example, kategori "SKCK" gives "Permohonan SKCK", which is used both as the bar
        // title and as the form's title extra.
        String title = "Permohonan " + kategori;
        Fragment fragment;
        // The extra must be present, since switching on a null String throws NullPointerException.
        switch (kategori) {
            case "SIM":
                fragment = new FragmentListSIM();
                form = new Intent(this, SIMOnlineActivity.class);
                break;
            case "STNK":
                fragment = new FragmentListSTNK();
                // STNK and BPKB open the same form; the kategori extra added below is what tells
                // them apart.
                form = new Intent(this, PermohonanAddActivity.class);
                break;
            case "BPKB":
                fragment = new FragmentListBPKB();
                form = new Intent(this, PermohonanAddActivity.class);
                break;
            case "TURJAWALI":
                fragment = new FragmentListTurjawali();
                form = new Intent(this, PermohonanTurjawaliAddActivity.class);
                break;
            case "SKCK":
                fragment = new FragmentListSKCK();
                form = new Intent(this, SKCKActivity.class);
                break;
            // Any kategori not matched above, not only "SPKT", gets the SPKT list and form.
            default:
                fragment = new FragmentListSPKT();
                form = new Intent(this, SPKTActivity.class);
        }
        form.putExtra("kategori", kategori);
        form.putExtra("title", title);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(title);
        actionBar.setDisplayHomeAsUpEnabled(true);
        // After recreation the fragment manager restores the fragment, so adding it again would
        // put two in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content, fragment).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Menu.FIRST is the id that onOptionsItemSelected checks for.
        menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, "Tambah").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == Menu.FIRST) {
            startActivity(form);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
