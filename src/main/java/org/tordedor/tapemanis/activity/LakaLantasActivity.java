/*
 * Shows a paged list of accident records fetched from the server as JSON arrays. onCreate wires
 * the views and queues the request for page 1. Each response is parsed into LakaLantasModel rows
 * appended to list, which the adapter displays. The load-more image asks for the next page, while
 * a swipe refresh empties the list and starts again from page 1. requestCount is the page counter
 * these paths share, and it goes up each time a request is queued.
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
import org.tordedor.tapemanis.adapter.CardAdapterLakalantas;
import org.tordedor.tapemanis.config.ConfigService;
import org.tordedor.tapemanis.model.LakaLantasModel;
import org.tordedor.tapemanis.utility.EmptyLayout;

public class LakaLantasActivity extends AppCompatActivity implements
        SwipeRefreshLayout.OnRefreshListener{

    /**
     * Filled by ButterKnife.bind in onCreate; none of these views can be used before that call.
     */
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.swipeToRefresh) SwipeRefreshLayout refreshLayout;
    @BindView(R.id.layoutEmpty) ScrollView layoutEmpty;
    @BindView(R.id.itemImage) ImageView itemImage;
    @BindView(R.id.sapa_head2) TextView sapa_head2;
    @BindView(R.id.imageLoadMore) ImageView imageLoadMore;
    private String kategori;
    private String xusername;
    private boolean isNotLoading = true;
    /**
     * Number of the next page to request; it starts at 1 and goes up by one with each queued
     * request, so the first three calls ask for pages 1, 2 and 3.
     */
    private int requestCount = 1;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.Adapter adapter;
    private List<LakaLantasModel> list;
    private RequestQueue requestQueue;
    /**
     * Element count of the most recent response, which decides whether the load-more image is
     * shown.
     */
    private int responseLength;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sapa_list_2);

        ButterKnife.bind(this);
        // Falls back to "Not Available" when no username is stored in this preferences file.
        SharedPreferences preferences = this.getSharedPreferences("myloginapp", Context.MODE_PRIVATE);
        xusername  = preferences.getString("username", "Not Available");

        setupActionBar("Lakalantas");

        refreshLayout.setOnRefreshListener(this);

        recyclerView.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // Hidden at start; EmptyLayout decides its visibility once a response arrives.
        layoutEmpty.setVisibility(View.GONE);

        list = new ArrayList<>();

        requestQueue = Volley.newRequestQueue(this);
        sapa_head2.setText(getString(R.string.data_kosong));
        Glide.with(this).load(R.drawable.ic_warning_black_24dp).into(itemImage);

        // Volley delivers the response on the main thread, so it cannot run until onCreate
        // returns; that is why the adapter can be created after the request is queued and still
        // exist when parseDataSapa calls it.
        getDataSapa();
        // list is passed here and later changed in place by parseDataSapa and onRefresh, each
        // change followed by notifyDataSetChanged.
        adapter = new CardAdapterLakalantas(list, this);
        recyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.imageLoadMore)
    void loadMore() {
        getDataSapa();
    }

    private void kategoriKlik() {
        Intent intent = new Intent(this, PostingActivity.class);
        intent.putExtra("kategori", "Sapa Warga");
        startActivity(intent);
    }

    /**
     * Turns the spinner on and builds a GET request for one page, which the caller then queues.
     * The URL is the base address with the page number appended, so page 3 is POST_GET_LAKALANTAS
     * followed by "3".
     */
    private JsonArrayRequest getDataFromServerSapa(int requestCount) {
        refreshLayout.setRefreshing(true);
        String url = ConfigService.POST_GET_LAKALANTAS + requestCount;

        JsonArrayRequest jArr = new JsonArrayRequest(url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {

                        parseDataSapa(response);
                        responseLength = response.length();
                        // More than ten rows is taken as a sign of further pages: 10 or fewer
                        // hides the load-more image, and 11 or more shows it.
                        if (responseLength <= 10) {
                            imageLoadMore.setVisibility(View.GONE);
                        } else {
                            imageLoadMore.setVisibility(View.VISIBLE);
                        }
                        refreshLayout.setRefreshing(false);
                        // Receives the total of rows collected so far, not just this page's count.
                        EmptyLayout.setEmptyLayout(list.size(), recyclerView,
                                layoutEmpty);
                    }

                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Only the spinner is reset; rows already shown stay as they are.
                        refreshLayout.setRefreshing(false);
                    }
                });
        return jArr;
    }

    /**
     * Appends one model per array element, then tells the adapter that the whole data set changed.
     */
    private void parseDataSapa(JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            LakaLantasModel model = new LakaLantasModel();
            JSONObject json = null;
            try {
                json = array.getJSONObject(i);
                model.setId(json.getString("id"));
                model.setTanggal(json.getString("tanggal"));
                model.setNomor_lp(json.getString("nomor_lp"));
                model.setPerkara(json.getString("perkara"));
                model.setLokasi(json.getString("lokasi"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            list.add(model);
        }
        adapter.notifyDataSetChanged();
    }

    private void getDataSapa() {
        // The request is queued before the increment, so it carries the current page number and
        // the counter then points at the next one.
        requestQueue.add(getDataFromServerSapa(requestCount));
        requestCount++;
    }

    @Override
    public void onRefresh() {
        // Clearing and resetting before the request makes page 1 replace the old rows instead of
        // being appended after them.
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
