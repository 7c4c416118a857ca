/*
 * Lists three vehicle document entries for the registration unit under a fixed title. It shares
 * its layout with the traffic menu screen: both header images are still loaded with Glide but then
 * hidden, so they take no space. The list is created, handed to CardAdapterMenuRegident and then
 * filled with entries that carry only a label and the warning icon. The up arrow closes the
 * screen.
 */
package org.tordedor.tapemanis.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.tordedor.tapemanis.R;
import org.tordedor.tapemanis.adapter.CardAdapterMenuRegident;
import org.tordedor.tapemanis.model.Menu;

public class SapaLantasRegidentActivity extends AppCompatActivity {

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
        // The title is a literal here, not a string resource.
        setupActionBar("Unit Regident");

        Glide.with(this).load(R.drawable.ic_warning_black_24dp)
                .into(gambar);
        Glide.with(this).load(R.drawable.ic_warning_black_24dp)
                .into(gambar2);

        // GONE rather than INVISIBLE, so the list moves up into the space the images would take.
        gambar.setVisibility(View.GONE);
        gambar2.setVisibility(View.GONE);

        menuList = new ArrayList<>();

        recyclerView.setHasFixedSize(true);

        layoutManagerMenu = new LinearLayoutManager(SapaLantasRegidentActivity.this);
        recyclerView.setLayoutManager(layoutManagerMenu);

        adapterMenu = new CardAdapterMenuRegident(menuList, SapaLantasRegidentActivity.this);
        recyclerView.setAdapter(adapterMenu);

        prepareMenu();
    }

    private void prepareMenu() {
        // One icon id is shared by all three entries.
        int[] icon = {R.drawable.ic_warning_black_24dp};

        // Entries are shown in the order they are added.
        Menu menu = new Menu("SIM", icon[0]);
        menuList.add(menu);

        menu = new Menu("STNK", icon[0]);
        menuList.add(menu);

        menu = new Menu("BPKB", icon[0]);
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
