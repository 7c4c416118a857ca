/*
 * Shows a pull-to-refresh list of SIM records fetched from the server as a JSON array, with an
 * action-bar search that replaces the list with results for a typed query. onCreate binds the
 * views, reads login values from the "myloginapp" preferences, creates a Volley queue and starts
 * the first fetch. Both the full-list and search responses go through parseDataSIM, which appends
 * to listFeed (the list shared with the adapter) and notifies the adapter. Refresh and search
 * clear listFeed before requesting, so each new response replaces what is shown instead of
 * extending it.
 */
package org.tordedor.tapemanis.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.Menu;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import org.tordedor.tapemanis.adapter.CardAdapterSIMCari;
import org.tordedor.tapemanis.config.ConfigService;
import org.tordedor.tapemanis.model.SIM;
import org.tordedor.tapemanis.utility.EmptyLayout;
import org.tordedor.tapemanis.utility.SharedPrefManager;

public class AntrianSIMActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView.Adapter adapterBerita;
    private RequestQueue requestQueue;
    /**
     * Backing list handed to the adapter by reference and changed in place, so every change to it
     * must be followed by a notify call on adapterBerita.
     */
    private List<SIM> listFeed;
    private RecyclerView.LayoutManager layoutManagerBerita;
    /**
     * Incremented after each fetch or search and reset to 1 after a search is submitted; it is
     * passed to getDataSIMFromServer, but the URL built there does not depend on it.
     */
    private int requestCount = 1;
    private boolean isNotLoading = true;
    @BindView(R.id.swipeToRefresh)
    SwipeRefreshLayout swipeToRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.layoutEmpty)
    ScrollView layoutEmpty;
    private String nama,username,kategori,token;
    private String judulJurnal;
    ProgressDialog progressDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_list_recyclerview);
        ButterKnife.bind(this);
        setupActionBar("SIM Tracking");

        SharedPreferences sharedPreferences = getSharedPreferences("myloginapp", Context.MODE_PRIVATE);
        username = sharedPreferences.getString("username", "Not Available");
        nama = sharedPreferences.getString("nama", "Not Available");
        kategori = sharedPreferences.getString("kategori", "Not Available");

        token = SharedPrefManager.getInstance(getApplicationContext()).getDeviceToken();

        swipeToRefresh.setOnRefreshListener(this);
        recyclerView.setHasFixedSize(true);
        layoutManagerBerita = new LinearLayoutManager(this);

        recyclerView.setLayoutManager(layoutManagerBerita);
        listFeed = new ArrayList<>();
        requestQueue = Volley.newRequestQueue(this);

        // The fetch is queued before the adapter exists. This works because Volley delivers the
        // response later on the main thread, after the next lines have set adapterBerita, which
        // parseDataSIM dereferences.
        getDataSIM();
        adapterBerita = new CardAdapterSIMCari(listFeed, this);
        recyclerView.setAdapter(adapterBerita);
    }

    /**
     * Builds one SIM per array element, mapping the JSON key datemodified to tanggal. If an
     * element lacks a key, getString throws, the remaining setters are skipped, and the partly
     * filled SIM is still added. An empty array adds nothing but still notifies.
     */
    private void parseDataSIM(JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            SIM sim = new SIM();
            try {
                JSONObject jsonObject = array.getJSONObject(i);
                sim.setId(jsonObject.getString("id"));
                sim.setNomor_antrian(jsonObject.getString("nomor_antrian"));
                sim.setTanggal(jsonObject.getString("datemodified"));
                sim.setNama(jsonObject.getString("nama"));
                sim.setStatus(jsonObject.getString("status"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            listFeed.add(sim);
        }
        // One notify after the whole batch rather than one per item.
        adapterBerita.notifyDataSetChanged();
    }

    /**
     * Builds a GET to URL_GET_SIM_ALL and turns the swipe spinner on as a side effect, before the
     * request is even queued. Each listener turns the spinner off again.
     */
    private JsonArrayRequest getDataSIMFromServer(int requestCount) {
        swipeToRefresh.setRefreshing(true);
        JsonArrayRequest jsArrayRequest = new JsonArrayRequest(ConfigService.URL_GET_SIM_ALL,

                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        parseDataSIM(response);
                        Log.d("SIM",response.toString());
                        // The response length, not the size of listFeed, decides whether the list
                        // or the empty layout is shown.
                        EmptyLayout.setEmptyLayout(response.length(), recyclerView, layoutEmpty);
                        swipeToRefresh.setRefreshing(false);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure listFeed is left as it is, so after a refresh has cleared it the list
                // stays empty.
                swipeToRefresh.setRefreshing(false);
                Log.d("SIM",error.toString());
                Toast.makeText(AntrianSIMActivity.this, "No More Items Available", Toast.LENGTH_SHORT).show();
            }
        });
        return jsArrayRequest;
    }

    /**
     * Every full-list fetch goes through here, so the queueing and the counter step stay together.
     */
    private void getDataSIM() {
        JsonArrayRequest jsArrayRequest = getDataSIMFromServer(requestCount);
        requestQueue.add(jsArrayRequest);
        requestCount++;
    }

    private void setupActionBar(String title) {
        android.support.v7.app.ActionBar ab = getSupportActionBar();
        ab.setDisplayUseLogoEnabled(false);
        ab.setTitle(title);
        ab.setDisplayShowTitleEnabled(true);
        ab.setDisplayShowHomeEnabled(true);
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setHomeButtonEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        // The search item's action view is cast to the support SearchView, which must match the
        // menu_search definition or the cast fails.
        final SearchView searchViewAndroidActionBar = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        searchViewAndroidActionBar.setQueryHint("Masukkan no antrian...");
        searchViewAndroidActionBar.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The old rows are cleared and the adapter notified before the request, so stale
                // results disappear while the search runs.
                searchViewAndroidActionBar.clearFocus();
                listFeed.clear();
                adapterBerita.notifyDataSetChanged();
                getDataSearch(query);
                requestCount = 1;
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false leaves typing to the SearchView's default handling. Nothing is
                // filtered until the query is submitted.
                return false;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    private void getDataSearch(String query) {
        JsonArrayRequest jsArrayRequest = getDataFromServerSearch(query);
        requestQueue.add(jsArrayRequest);
        requestCount++;
    }

    private JsonArrayRequest getDataFromServerSearch(String query) {
        // The query is appended percent-encoded, e.g. "A 12" becomes "A%2012". Unlike the
        // full-list request, this one never touches the swipe spinner.
        JsonArrayRequest jsArrayRequest = new JsonArrayRequest(ConfigService.URL_GET_SIM_CARI+Uri.encode(query),

                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        parseDataSIM(response);
                        Log.d("sim",response.toString());
                        EmptyLayout.setEmptyLayout(response.length(), recyclerView, layoutEmpty);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(AntrianSIMActivity.this, "No More Items Available", Toast.LENGTH_SHORT).show();
            }
        });
        return jsArrayRequest;
    }

    @Override
    public void onRefresh() {
        listFeed.clear();
        adapterBerita.notifyDataSetChanged();
        getDataSIM();
        swipeToRefresh.setRefreshing(false);
    }

}
