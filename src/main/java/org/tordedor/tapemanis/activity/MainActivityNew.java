/*
 * Shares one screen between a fragment container and a list of stored notifications, switching
 * their visibility. The options menu is built from MENU, with each label's index used as its item
 * id, and onOptionsItemSelected maps those ids to fragments, other screens or logout. Logout
 * clears the shared preferences that LoginActivity checks, then returns to it.
 */
package org.tordedor.tapemanis.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import org.tordedor.tapemanis.R;
import org.tordedor.tapemanis.adapter.CardAdapterNotif;
import org.tordedor.tapemanis.adapter.DBDataSource;
import org.tordedor.tapemanis.config.ConfigService;
import org.tordedor.tapemanis.fragment.FragmentKegiatan;
import org.tordedor.tapemanis.fragment.FragmentPenggunaNew;
import org.tordedor.tapemanis.fragment.FragmentSapaPolisi;

/**
 * The home screen: the Sapa Polisi feed with its menu, the profile and the stored notifications,
 * and through the options menu the screens the home menu does not reach, and logout.
 */
public class MainActivityNew extends AppCompatActivity {

    /**
     * A label's index is its item id and its order, and the switch below matches on that number.
     * Inserting or moving a label means renumbering the cases.
     */
    private static final String[] MENU = {"Beranda", "Profil", "Notifikasi", "Sapa Lantas", "Media Sosial",
            "Pengaduan", "Kegiatan", "Antrian SIM", "Logout"};

    /**
     * Fragment container: visible while a fragment is shown, hidden while notifications are
     * listed.
     */
    private View content;
    private RecyclerView listNotif;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_new);
        content = findViewById(R.id.content);
        listNotif = findViewById(R.id.listNotif);
        listNotif.setLayoutManager(new LinearLayoutManager(this));
        // On recreation the fragment manager restores the fragment already shown; calling
        // setFragment again would replace it with a fresh feed.
        if (savedInstanceState == null) {
            setFragment(new FragmentSapaPolisi());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        for (int i = 0; i < MENU.length; i++) {
            // Item id and order are both i; for example, "Logout" at index 8 gets id 8 and sorts
            // last.
            menu.add(Menu.NONE, i, i, MENU[i]);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 0:
                setFragment(new FragmentSapaPolisi());
                return true;
            case 1:
                setFragment(new FragmentPenggunaNew());
                return true;
            case 2:
                showNotif();
                return true;
            case 3:
                startActivity(new Intent(this, SapaLantasActivity.class));
                return true;
            case 4:
                startActivity(new Intent(this, SapaMedsosActivity.class));
                return true;
            case 5:
                Intent intent = new Intent(this, ListPengaduanActivity.class);
                intent.putExtra("title", "Pengaduan");
                intent.putExtra("kategori", "Pengaduan");
                startActivity(intent);
                return true;
            case 6:
                startActivity(new Intent(this, FragmentKegiatan.class));
                return true;
            case 7:
                startActivity(new Intent(this, AntrianSIMActivity.class));
                return true;
            case 8:
                // Clearing every key drops the logged-in flag and the stored user fields, so
                // LoginActivity shows its form instead of skipping ahead.
                getSharedPreferences(ConfigService.SHARED_PREF_NAME, Context.MODE_PRIVATE).edit().clear().commit();
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each call replaces whatever fragment is in the container and hides the notification list.
     */
    private void setFragment(Fragment fragment) {
        listNotif.setVisibility(View.GONE);
        content.setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
    }

    private void showNotif() {
        // The source is opened for one read and closed once the adapter has its list, so each call
        // reads the stored notifications afresh.
        DBDataSource dataSource = new DBDataSource(this);
        dataSource.open();
        listNotif.setAdapter(new CardAdapterNotif(dataSource.getAllNotif(), this));
        dataSource.close();
        content.setVisibility(View.GONE);
        listNotif.setVisibility(View.VISIBLE);
    }
}
