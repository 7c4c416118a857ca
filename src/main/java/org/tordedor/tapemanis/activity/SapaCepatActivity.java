/*
 * Shows a vertical list of report categories and tags each entry with the device coordinates read
 * once when the screen is created. onCreate binds the views, sets the action bar, reads the
 * position through GPSTracker into the latitude and longitude strings, then builds the list and
 * hands it to CardAdapterMenuSapaCepat. The coordinate strings are passed to each Menu constructor
 * as it is made, so reassigning the fields later does not change entries already built. The up
 * arrow closes the screen.
 */
package org.tordedor.tapemanis.activity;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import org.tordedor.tapemanis.R;
import org.tordedor.tapemanis.adapter.CardAdapterMenuSapaCepat;
import org.tordedor.tapemanis.model.Menu;
import org.tordedor.tapemanis.utility.GPSTracker;

public class SapaCepatActivity extends AppCompatActivity implements LocationListener{

    /**
     * Assigned by ButterKnife.bind in onCreate and null before that call.
     */
    @BindView(R.id.listPengaduan) RecyclerView recyclerView;


    private RecyclerView.LayoutManager layoutManagerMenu;
    private RecyclerView.Adapter adapterMenu;
    private List<Menu> menuList;

    private GPSTracker gps;
    /**
     * These start empty and keep that value when no position can be read, so every entry is then
     * built with those start values.
     */
    private String latitude = "", longitude = "";
    private Location location;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gercep);
        ButterKnife.bind(this);
        setupActionBar(getString(R.string.sapa_cepat));
        // Runs before prepareMenu, so every entry receives whatever position was read here.
        getLokasi();

        menuList = new ArrayList<>();

        recyclerView.setHasFixedSize(true);

        layoutManagerMenu = new LinearLayoutManager(SapaCepatActivity.this);
        recyclerView.setLayoutManager(layoutManagerMenu);

        adapterMenu = new CardAdapterMenuSapaCepat(menuList, SapaCepatActivity.this);
        recyclerView.setAdapter(adapterMenu);

        prepareMenu();
    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {
        // Converts the stored location field's coordinates to strings; the status arguments are
        // not used.
        longitude = String.valueOf(location.getLongitude());
        latitude = String.valueOf(location.getLatitude());
    }

    /**
     * Asks GPSTracker whether a position is available; if so it stores longitude and latitude as
     * decimal strings, otherwise it lets GPSTracker show its settings prompt. Any exception or
     * error is caught and printed, and the strings are then left as they were.
     */
    public void getLokasi() {
        try {
            gps = new GPSTracker(SapaCepatActivity.this);

            // Check if GPS enabled
            if (gps.canGetLocation()) {

                longitude = String.valueOf(gps.getLongitude());
                latitude = String.valueOf(gps.getLatitude());
            } else {
                gps.showSettingsAlert(SapaCepatActivity.this);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }

    private void prepareMenu() {
        // One icon id is shared by all nine entries, which are shown in the order they are added.
        int[] icon = {R.mipmap.ic_launcher};

        Menu menu = new Menu("Begal/Curas", icon[0], latitude, longitude);
        menuList.add(menu);

        menu = new Menu("Pencurian/perampokan", icon[0], latitude, longitude);
        menuList.add(menu);

        menu = new Menu("Penculikan", icon[0], latitude, longitude);
        menuList.add(menu);

        menu = new Menu("Pemerkosaan", icon[0], latitude, longitude);
        menuList.add(menu);

        menu = new Menu("Penganiayaan", icon[0], latitude, longitude);
        menuList.add(menu);

        menu = new Menu("Pembunuhan", icon[0], latitude, longitude);
        menuList.add(menu);

        menu = new Menu("Pengrusakan", icon[0], latitude, longitude);
        menuList.add(menu);

        menu = new Menu("Perampasan", icon[0], latitude, longitude);
        menuList.add(menu);

        menu = new Menu("Lakalantas", icon[0], latitude, longitude);
        menuList.add(menu);
    }

    /**
     * Sets the given title and turns on the up arrow, whose press reaches onSupportNavigateUp.
     */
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
        // Closes this screen rather than opening a parent, and returning true marks the up press
        // as handled.
        finish();
        return true;
    }
}
