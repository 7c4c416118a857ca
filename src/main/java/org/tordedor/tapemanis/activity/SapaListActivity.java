/*
 * Shows a paged feed of posts fetched with Volley, either everyone's posts or only those of the
 * logged-in user, chosen by the "kategori" extra. Each page request is queued by getDataSapaWarga;
 * the response is parsed into SapaModel items appended to listSapaWarga, and the counters decide
 * whether reaching the bottom fetches another page. Pull-to-refresh clears the list and counters
 * and starts again from page 1. The floating button and the add image both open PostingActivity
 * for a new post, and the button hides while scrolling down.
 */
package org.tordedor.tapemanis.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.tordedor.tapemanis.R;
import org.tordedor.tapemanis.config.ConfigService;
import org.tordedor.tapemanis.adapter.CardAdapterSapaWarga;
import org.tordedor.tapemanis.model.SapaModel;
import org.tordedor.tapemanis.utility.EmptyLayout;
import org.tordedor.tapemanis.utility.OnBottomReachedListener;

public class SapaListActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.swipeToRefresh) SwipeRefreshLayout refreshLayout;
    @BindView(R.id.sapa_head1) TextView sapa_head1;
    @BindView(R.id.sapa_head2) TextView sapa_head2;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.layoutEmpty) ScrollView layoutEmpty;
    @BindView(R.id.fab) FloatingActionButton fab;
    @BindView(R.id.itemAddPermohonan) ImageView itemAddPermohonan;

    private RecyclerView.LayoutManager layoutManager;
    private CardAdapterSapaWarga adapter;
    private List<SapaModel> listSapaWarga;
    private RequestQueue requestQueue;

    private int sumRespon = 0;
    /**
     * Next page number to request, 1-based. It is advanced when a request is queued, not when it
     * returns, and moved back when the request fails so the page is asked for again.
     */
    private int requestCount = 1;
    /**
     * Running total of items received across all pages since the last refresh.
     */
    private int countGetDataInfo = 0;
    /**
     * Grows by 12 for each non-empty page, so it equals countGetDataInfo only while every page so
     * far held exactly 12 items. Example: pages of 12 and 12 give 24 and 24, so another page is
     * fetched; a third page of 7 gives 31 against 36, and loading stops.
     */
    private int countPageLength = 0;
    /**
     * Set when a page comes back empty, which blocks further bottom-reached loads.
     */
    private boolean reachedEnd = false;
    private String xusername;
    private String kategori;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sapa_list);
        ButterKnife.bind(this);

        // Falls back to "Not Available" when no username is stored in the myloginapp preferences.
        xusername = getSharedPreferences("myloginapp", MODE_PRIVATE).getString("username", "Not Available");

        listSapaWarga = new ArrayList<>();
        requestQueue = Volley.newRequestQueue(this);
        Intent intent = getIntent();
        // The extra must be present; it is compared with equals here and again for every request.
        kategori = intent.getStringExtra("kategori");
        // "Smart Warga" shows everyone's posts under a plain title; any other category shows the
        // user's own posts with the username in the title.
        if (kategori.equals("Smart Warga")) {
            setupActionBar(kategori);
        } else {
            setupActionBar(kategori + "@" + xusername);
        }
        sapa_head1.setText(getString(R.string.sapa_head1));
        sapa_head2.setText(getString(R.string.sapa_head2));

        refreshLayout.setOnRefreshListener(this);

        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // Queued before the adapter exists; Volley delivers the response on the main thread after
        // onCreate returns, so the adapter is set by the time parseDataSapaWarga notifies it.
        getDataSapaWarga();

        adapter = new CardAdapterSapaWarga(listSapaWarga, this);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling down hides the button and scrolling up brings it back; the visibility
                // checks keep the same call from repeating.
                if (dy > 0 && fab.getVisibility() == View.VISIBLE) {
                    fab.hide();
                } else if (dy < 0 && fab.getVisibility() != View.VISIBLE) {
                    fab.show();
                }
            }
        });

        adapter.setOnBottomReachedListener(new OnBottomReachedListener() {
            @Override
            public void onBottomReached(int position) {
                // Load the next page only when the previous one came back full
                if (countGetDataInfo == countPageLength && !reachedEnd) {
                    getDataSapaWarga();
                }
            }
        });

    }

    @OnClick(R.id.itemAddPermohonan)
    void imageAddKlik() {
        kategoriKlik();
    }

    @OnClick(R.id.fab)
    void fabKlik() {
        kategoriKlik();
    }

    private void kategoriKlik() {
        Intent intent = new Intent(SapaListActivity.this, PostingActivity.class);
        intent.putExtra("kategori", "Smart Warga");
        startActivity(intent);
    }

    /**
     * Builds but does not queue the request for the given page, and the spinner is shown as soon
     * as it is built.
     */
    private JsonArrayRequest getDataFromServerSapa(int requestCount) {
        refreshLayout.setRefreshing(true);
        String url;
        if (kategori.equals("Smart Warga")) {
            url = ConfigService.POST_GET_SAPAWARGA + requestCount;
        } else {
            // The username is URL-encoded so spaces or symbols in it do not break the query
            // string.
            url = ConfigService.POST_GET_SAPAWARGA_BY_USER + requestCount + "&username="
                    + Uri.encode(xusername);
        }
        JsonArrayRequest request = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                parseDataSapaWarga(response);

                // An empty page marks the end and hides the button; a non-empty one adds its size
                // and one full page length to the counters.
                if (response.length() != 0) {
                    countGetDataInfo += response.length();
                    countPageLength += 12;
                    reachedEnd = false;
                } else {
                    reachedEnd = true;

                    fab.hide();
                }


                EmptyLayout.setEmptyLayout(countGetDataInfo, recyclerView, layoutEmpty);

                refreshLayout.setRefreshing(false);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The field is named explicitly because the parameter shadows it; stepping it back
                // makes the next load ask for the failed page again.
                SapaListActivity.this.requestCount--;
                refreshLayout.setRefreshing(false);
            }
        });
        return request;
    }


    /**
     * Each array element becomes one SapaModel appended to the list. If a key is missing,
     * getString throws and the item is still added with only the fields set before that key; the
     * JSON key foto_pengguna is stored through setFoto_petugas.
     */
    private void parseDataSapaWarga(JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            SapaModel listData = new SapaModel();
            JSONObject jsonObject;
            try {
                jsonObject = array.getJSONObject(i);
                listData.setId(jsonObject.getString("id"));
                listData.setKonten(jsonObject.getString("konten"));
                listData.setDatecreated(jsonObject.getString("datecreated"));
                listData.setFoto(jsonObject.getString("foto"));
                listData.setNama(jsonObject.getString("nama"));
                listData.setLatitude(jsonObject.getString("latitude"));
                listData.setLongitude(jsonObject.getString("longitude"));
                listData.setStatus(jsonObject.getString("status"));
                listData.setUsername(jsonObject.getString("username"));
                listData.setFoto_petugas(jsonObject.getString("foto_pengguna"));

            } catch (JSONException e) {
                e.printStackTrace();
            }
            listSapaWarga.add(listData);
        }
        adapter.notifyDataSetChanged();
    }

    private void getDataSapaWarga() {
        // Example: on first load page 1 is queued and requestCount becomes 2.
        requestQueue.add(getDataFromServerSapa(requestCount));
        requestCount++;
    }

    @Override
    public void onRefresh() {
        // Clears the list and resets the page and item counters before fetching page 1 again;
        // reachedEnd is not reset here and changes only with the next response.
        listSapaWarga.clear();
        adapter.notifyDataSetChanged();
        requestCount = 1;
        countGetDataInfo = 0;
        countPageLength = 0;
        getDataSapaWarga();
        refreshLayout.setRefreshing(false);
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
