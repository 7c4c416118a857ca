/*
 * Shows one accident record, taken from intent extras, above a list of progress entries fetched
 * from the server for that record's id. It uses the same layout as the paged list screen but also
 * binds and shows the detail block. Every fetch requests the whole list for post_id, and the
 * response listener empties list before parsing. As a result, the first load, loading more and
 * refreshing all leave only the latest answer on screen.
 */
package org.tordedor.tapemanis.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.tordedor.tapemanis.R;
import org.tordedor.tapemanis.adapter.CardAdapterLakalantasDetail;
import org.tordedor.tapemanis.config.ConfigService;
import org.tordedor.tapemanis.model.LakaLantasModel;
import org.tordedor.tapemanis.utility.EmptyLayout;

public class LakaLantasDetalActivity extends AppCompatActivity implements
        SwipeRefreshLayout.OnRefreshListener{

    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.swipeToRefresh) SwipeRefreshLayout refreshLayout;
    @BindView(R.id.layoutEmpty) ScrollView layoutEmpty;
    @BindView(R.id.itemImage) ImageView itemImage;
    @BindView(R.id.sapa_head2) TextView sapa_head2;
    @BindView(R.id.imageLoadMore) ImageView imageLoadMore;
    /**
     * These detail views are public and are filled once in onCreate from the extras.
     */
    @BindView(R.id.itemTanggal) public TextView itemTanggal;
    @BindView(R.id.itemNomorLP) public TextView itemNomorLP;
    @BindView(R.id.itemPerkara) public TextView itemPerkara;
    @BindView(R.id.itemLokasi) public TextView itemLokasi;
    @BindView(R.id.layoutDetail) public LinearLayout layoutDetail;
    private String kategori;
    private String xusername;
    private boolean isNotLoading = true;
    private int requestCount = 1;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.Adapter adapter;
    private List<LakaLantasModel> list;
    private RequestQueue requestQueue;
    private int responseLength;
    /**
     * Copies of the intent extras; any extra that is missing stays null.
     */
    private String post_id, tanggal, nomorlp, perkara,  lokasi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sapa_list_2);

        ButterKnife.bind(this);
        SharedPreferences preferences = this.getSharedPreferences("myloginapp", Context.MODE_PRIVATE);
        xusername  = preferences.getString("username", "Not Available");

        // The detail header is made visible here; the list screen that shares this layout does not
        // touch it.
        layoutDetail.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        // Keys must match the ones the caller puts in. A missing key gives null, and the lines
        // below then show text such as "Nomor LP : null".
        post_id = intent.getStringExtra("id");
        tanggal = intent.getStringExtra("tanggal");
        nomorlp = intent.getStringExtra("nomorlp");
        perkara = intent.getStringExtra("perkara");
        lokasi = intent.getStringExtra("lokasi");

        // tanggal is shown as it is; the other three values get a label prefix.
        itemTanggal.setText(tanggal);
        itemNomorLP.setText("Nomor LP : " + nomorlp);
        itemPerkara.setText("Perkara : " + perkara);
        itemLokasi.setText("Lokasi : " + lokasi);

        // The action bar title is the case name taken from the perkara extra.
        setupActionBar(perkara);

        refreshLayout.setOnRefreshListener(this);

        recyclerView.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        layoutEmpty.setVisibility(View.GONE);

        list = new ArrayList<>();

        requestQueue = Volley.newRequestQueue(this);
        sapa_head2.setText(getString(R.string.data_kosong));
        Glide.with(this).load(R.drawable.ic_warning_black_24dp).into(itemImage);

        // As in the list screen, the response reaches the main thread only after onCreate returns,
        // so the adapter below exists before parseDataSapa uses it.
        getDataSapa();
        adapter = new CardAdapterLakalantasDetail(list, this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Requests the same progress list again; it replaces what is shown.
     */
    @OnClick(R.id.imageLoadMore)
    void loadMore() {
        getDataSapa();
    }

    /**
     * Builds the URL from the detail base address and post_id alone, so every call asks for the
     * same list. The spinner is turned on before the caller queues the request.
     */
    private JsonArrayRequest getDataFromServerSapa(int requestCount) {
        refreshLayout.setRefreshing(true);
        String url = ConfigService.POST_GET_LAKALANTAS_DETAIL
                + post_id;

        JsonArrayRequest jArr = new JsonArrayRequest(url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {

                        // Each answer is the whole list, so it replaces the rows shown. Rows are
                        // parsed before the length is stored.
                        list.clear();
                        parseDataSapa(response);
                        responseLength = response.length();
                        refreshLayout.setRefreshing(false);
                        // Unlike the list screen, this passes the response array itself rather
                        // than the number of rows held.
                        EmptyLayout.setEmptyLayout(response, recyclerView,
                                layoutEmpty);
                    }

                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On failure only the spinner stops; the rows from the last successful
                        // answer stay.
                        refreshLayout.setRefreshing(false);
                    }
                });
        return jArr;
    }

    /**
     * Each element becomes a model with id, date and progress text, appended to list; the response
     * listener has already cleared it.
     */
    private void parseDataSapa(JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            LakaLantasModel model = new LakaLantasModel();
            JSONObject json = null;
            try {
                json = array.getJSONObject(i);
                model.setId(json.getString("id"));
                model.setTanggal(json.getString("tanggal"));
                model.setPerkembangan_perkara(json.getString("perkembangan_perkara"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            list.add(model);
        }
        adapter.notifyDataSetChanged();
    }

    private void getDataSapa() {
        requestQueue.add(getDataFromServerSapa(requestCount));
        requestCount++;
    }

    @Override
    public void onRefresh() {
        // Clears at once so the old rows vanish while the new fetch is under way; the response
        // would clear them anyway.
        list.clear();
        adapter.notifyDataSetChanged();
        requestCount = 1;
        getDataSapa();
        refreshLayout.setRefreshing(false);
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
