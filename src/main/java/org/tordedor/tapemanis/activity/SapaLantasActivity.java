/*
 * Shows four traffic unit entries as a vertical list, with the same warning icon also loaded into
 * two header images. onCreate binds the views and sets the title from a string resource, loads
 * both images with Glide, then creates the list, attaches CardAdapterMenuSapaLantas to the view
 * and fills it. Every entry carries only a label from string resources and the shared warning
 * icon; no coordinates are attached here.
 */
package org.tordedor.tapemanis.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.tordedor.tapemanis.R;
import org.tordedor.tapemanis.adapter.CardAdapterMenuSapaLantas;
import org.tordedor.tapemanis.model.Menu;

public class SapaLantasActivity extends AppCompatActivity {

    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.gambar) ImageView gambar;
    @BindView(R.id.gambar2) ImageView gambar2;


    private RecyclerView.LayoutManager layoutManagerMenu;
    private RecyclerView.Adapter adapterMenu;
    private List<Menu> menuList;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recyclerview);
        ButterKnife.bind(this);
        setupActionBar(getString(R.string.sapa_lantas));

        // Glide is started with this activity, so both loads follow the activity's lifecycle.
        Glide.with(this).load(R.drawable.ic_warning_black_24dp)
                .into(gambar);
        Glide.with(this).load(R.drawable.ic_warning_black_24dp)
                .into(gambar2);

        menuList = new ArrayList<>();

        recyclerView.setHasFixedSize(true);

        layoutManagerMenu = new LinearLayoutManager(SapaLantasActivity.this);
        recyclerView.setLayoutManager(layoutManagerMenu);

        adapterMenu = new CardAdapterMenuSapaLantas(menuList, SapaLantasActivity.this);
        recyclerView.setAdapter(adapterMenu);

        prepareMenu();
    }

    private void prepareMenu() {
        // A single icon id is reused for every entry.
        int[] icon = {R.drawable.ic_warning_black_24dp};

        // Entries are shown in the order they are added.
        Menu menu = new Menu(getString(R.string.unit_lakalantas), icon[0]);
        menuList.add(menu);

        menu = new Menu(getString(R.string.unit_dikyasa), icon[0]);
        menuList.add(menu);

        menu = new Menu(getString(R.string.unit_regident), icon[0]);
        menuList.add(menu);

        menu = new Menu(getString(R.string.unit_turjawali), icon[0]);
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
        // Closes this screen, and returning true marks the up press as handled.
        finish();
        return true;
    }
}
