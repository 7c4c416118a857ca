/*
 * Shows a notification message passed in through the intent extras "title" and "body", and stores
 * it with the current time through DBDataSource. onCreate binds the two text views, sets up the
 * action bar, opens the data source, fills the views and then inserts one row. The Up button
 * starts MainActivityNew, and onPause finishes the activity, so the screen is closed as soon as
 * anything covers it.
 */
package org.tordedor.tapemanis.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.tordedor.tapemanis.R;
import org.tordedor.tapemanis.adapter.DBDataSource;

public class PesanActivity extends AppCompatActivity {

    /**
     * Filled by ButterKnife.bind in onCreate; judul shows the title extra and konten the body
     * extra.
     */
    @BindView(R.id.judul_pesan) TextView judul ;
    @BindView(R.id.konten_pesan) TextView konten ;
    private DBDataSource dataSource;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pesan);

        // Must follow setContentView, because the views are looked up in the inflated layout, and
        // must precede the setText calls below.
        ButterKnife.bind(this);
        setupActionBar() ;

        dataSource = new DBDataSource(this);
        // Opening here is needed before insertDatabase, which calls createNotif on this same
        // source.
        dataSource.open();

        Intent intent = getIntent();
        // A missing extra gives null, which is then both displayed and passed on to the insert.
        String title = intent.getStringExtra("title");
        String body = intent.getStringExtra("body");
        judul.setText(title);
        konten.setText(body);

        // Day-month-year with a 24-hour clock, so two in the afternoon prints its hour as 14.
        SimpleDateFormat dt = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String currentTime = dt.format(new Date());

        // Each run of onCreate stores one row; no check is made for a message already stored.
        insertDatabase(title, currentTime, body) ;
    }

    @Override
    public boolean onOptionsItemSelected (MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home :
                // Starts MainActivityNew as a new activity instead of returning through the back
                // stack; this one then finishes through onPause.
                startActivity(new Intent(PesanActivity.this, MainActivityNew.class)) ;
                return true ;
        }
        return super.onOptionsItemSelected(item) ;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Finishing on pause means returning to the app never shows an old message again.
        this.finish();
    }

    private void setupActionBar () {
        ActionBar actionBar = getSupportActionBar() ;
        actionBar.setDisplayUseLogoEnabled(false) ;
        actionBar.setTitle("Notifikasi");
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
    }

    private void insertDatabase(String judul, String tanggal, String isi) {
        try {
            // Any Throwable from the insert is only logged, so the message stays on screen even
            // when storing it fails.
            dataSource.createNotif(judul, tanggal, isi);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
