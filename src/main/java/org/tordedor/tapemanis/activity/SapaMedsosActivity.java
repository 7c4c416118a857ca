/*
 * Shows a fixed list of four social media menu entries in a RecyclerView, each with a label and an
 * icon. The action bar shows an up button that closes the screen. onCreate binds the view, hands
 * the adapter the still empty list and then fills that list through prepareMenu.
 */
package org.tordedor.tapemanis.activity;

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
import org.tordedor.tapemanis.adapter.CardAdapterMenuSapaMedsos;
import org.tordedor.tapemanis.model.Menu;

public class SapaMedsosActivity extends AppCompatActivity{

    @BindView(R.id.listPengaduan)
    RecyclerView recyclerView;
    private RecyclerView.Adapter adapterMenu;
    private RecyclerView.LayoutManager layoutManagerMenu;
    private List<Menu> menuList;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gercep);
        //binding dengan butterknife
        ButterKnife.bind(this);

        setupActionBar("Media Sosial");

        menuList = new ArrayList<>();

        // Tells RecyclerView that item changes do not alter its own size, so it can skip
        // re-measuring itself.
        recyclerView.setHasFixedSize(true);
        layoutManagerMenu = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManagerMenu);
        adapterMenu = new CardAdapterMenuSapaMedsos(menuList, this);
        recyclerView.setAdapter(adapterMenu);

        // Runs last, after the adapter has already been given menuList.
        prepareMenu();
    }

    private void prepareMenu() {

        // Indexed 0 to 3 in order below, one icon per menu entry. Adding an entry needs a matching
        // icon here, or images[n] throws ArrayIndexOutOfBoundsException.
        int[] images = new int[]{
                R.drawable.ic_warning_black_24dp,
                R.drawable.ic_warning_black_24dp,
                R.drawable.ic_warning_black_24dp,
                R.drawable.ic_warning_black_24dp
        };

        Menu menu = new Menu("Restro Jaksel", images[0]);
        menuList.add(menu);

        menu = new Menu("Polres Metro Jaksel", images[1]);
        menuList.add(menu);

        menu = new Menu("Humas Polres Jaksel", images[2]);
        menuList.add(menu);

        menu = new Menu("Humas Polres Jaksel", images[3]);
        menuList.add(menu);
    }

    /**
     * Shows the given title with an up arrow. A tap on the arrow reaches onSupportNavigateUp.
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
        // Up just finishes this activity and returns to whatever started it. Returning true marks
        // the event as handled.
        finish();
        return true;
    }
}
