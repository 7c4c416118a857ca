/*
 * Shows the logged-in user's SPKT entries in a swipe-to-refresh list. onCreateView binds the
 * views, reads the username from the "myloginapp" preferences, creates a Volley queue and sends
 * one JSON array request whose URL ends with the encoded username. The response handler turns each
 * element into an SPKT and appends it to the list that the adapter shares, then updates the empty
 * layout from the running item count. Refreshing clears that list, cancels requests tagged with
 * this fragment and fetches again. Both add buttons open SPKTActivity, and the floating button
 * hides while the list scrolls down.
 */
package org.tordedor.tapemanis.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import org.tordedor.tapemanis.activity.SPKTActivity;
import org.tordedor.tapemanis.adapter.CardAdapterSPKT;
import org.tordedor.tapemanis.config.ConfigService;
import org.tordedor.tapemanis.model.SPKT;
import org.tordedor.tapemanis.utility.EmptyLayout;
import org.tordedor.tapemanis.utility.OnBottomReachedListener;
import org.tordedor.tapemanis.utility.SharedPrefManager;

public class FragmentListSPKT extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipeToRefresh)
    SwipeRefreshLayout swipeToRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.layoutEmpty)
    ScrollView layoutEmpty;
    @BindView(R.id.itemAddPermohonan)
    ImageView itemAddPermohonan;
    @BindView(R.id.sapa_head1)
    TextView sapa_head1;
    @BindView(R.id.sapa_head2)
    TextView sapa_head2;

    @BindView(R.id.fab)
    FloatingActionButton fab;

    /**
     * CardAdapterSPKT is built on this same list, so items appended in parseDataSPKT appear once
     * notifyDataSetChanged runs.
     */
    private List<SPKT> listSPKT;
    private CardAdapterSPKT adapter;
    private RecyclerView.LayoutManager layoutManagerBerita;
    /**
     * Every getDataSPKT call increments this, and refresData resets it to 1. The request URL does
     * not include it.
     */
    private int requestCount = 1;
    private String judulJurnal;
    private boolean isNotLoading = true;
    private RequestQueue requestQueue;
    ProgressDialog progressDialog = null;
    /**
     * Running total of items received since the last refresh; it is handed to EmptyLayout after
     * each successful response.
     */
    private int countGetDataInfo = 0;
    /**
     * Grows by 12 for each non-empty response, so after two non-empty responses it is 24 whatever
     * their sizes.
     */
    private int countPageLength = 0;
    /**
     * True after the server returns an empty array, false after any non-empty one.
     */
    private boolean noMoreData = false;
    private String username;
    private String kategori;
    private String nama;
    private String token;
    /**
     * Static, so it outlives the view; each onCreateView replaces it with the current instance.
     */
    public static FragmentListSPKT fragmentListSPKT;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_sapa_list, container, false);

        // Must run before any @BindView field below is used; it also wires the two @OnClick
        // methods.
        ButterKnife.bind(this, view);

        fragmentListSPKT = this;

        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("myloginapp", Context.MODE_PRIVATE);
        // Missing keys fall back to "Not Available", and for username that text would be encoded
        // into the request URL.
        username = sharedPreferences.getString("username", "Not Available");
        nama = sharedPreferences.getString("nama", "Not Available");
        kategori = sharedPreferences.getString("kategori", "Not Available");
        token = SharedPrefManager.getInstance(getActivity().getApplicationContext()).getDeviceToken();

        sapa_head1.setText("Permohonan SPKT Masih Kosong");
        sapa_head2.setText("Untuk Membuat Permohonan Baru");

        swipeToRefresh.setOnRefreshListener(this);

        recyclerView.setHasFixedSize(true);
        layoutManagerBerita = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManagerBerita);

        listSPKT = new ArrayList<>();

        // The request is queued before the adapter exists. This works because Volley delivers
        // responses on the main thread, and they arrive only after onCreateView has assigned the
        // adapter.
        requestQueue = Volley.newRequestQueue(getActivity());
        getDataSPKT();

        adapter = new CardAdapterSPKT(listSPKT, getActivity());
        recyclerView.setAdapter(adapter);

        // Hides the floating button while scrolling forward (dy > 0) and shows it when scrolling
        // back. The visibility checks keep the button from repeating a hide or show it is already
        // in.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (dy > 0 && fab.getVisibility() == View.VISIBLE) {
                    fab.hide();
                } else if (dy < 0 && fab.getVisibility() != View.VISIBLE) {
                    fab.show();
                }
            }
        });

        // The listener body is empty, so reaching the last card requests nothing further for this
        // list.
        adapter.setOnBottomReachedListener(new OnBottomReachedListener() {
            @Override
            public void onBottomReached(int position) {
            }
        });

        return view;
    }

    @OnClick(R.id.itemAddPermohonan)
    void itemAdd() {
        Intent intent = new Intent(getActivity(), SPKTActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.fab)
    void itemAddFab() {
        Intent intent = new Intent(getActivity(), SPKTActivity.class);
        startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Stops the queue's dispatch threads together with the view. The next onCreateView creates
        // a fresh queue.
        requestQueue.stop();
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        // refresData queues the request and getDataSPKTFromServer turns the spinner on. This line
        // then turns it straight off, and the list fills when the response arrives.
        refresData();
        swipeToRefresh.setRefreshing(false);
    }

    /**
     * this method is called to refresh the list
     */
    public void refresData() {
        // The screen empties first. cancelAll(this) then drops earlier requests carrying this
        // fragment's tag, so a late response cannot append stale items to the fresh list.
        listSPKT.clear();
        adapter.notifyDataSetChanged();
        requestQueue.cancelAll(this);
        // The counters restart so that the empty-layout check counts only items from the new
        // response.
        requestCount = 1;
        countGetDataInfo = 0;
        countPageLength = 0;
        getDataSPKT();
    }

    private void parseDataSPKT(JSONArray response) {
        // All getString calls run before any setter. If any key is missing, the JSONException is
        // printed and the SPKT is still added with no fields set.
        for (int i = 0; i < response.length(); i++) {
            SPKT spkt = new SPKT();
            JSONObject json = null;
            try {
                json = response.getJSONObject(i);

                String waktu_kejadian = json.getString("waktu_kejadian");
                String tempat_kejadian = json.getString("tempat_kejadian");
                String korban = json.getString("korban");
                String terlapor = json.getString("terlapor");
                String status = json.getString("status");
                String kejadian = json.getString("kejadian");

                spkt.setWaktu_kejadian(waktu_kejadian);
                spkt.setTempat_kejadian(tempat_kejadian);
                spkt.setKorban(korban);
                spkt.setTerlapor(terlapor);
                spkt.setStatus(status);
                spkt.setKejadian(kejadian);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            listSPKT.add(spkt);
        }

        // Notifies once per batch rather than once per item.
        adapter.notifyDataSetChanged();
    }

    private JsonArrayRequest getDataSPKTFromServer() {

        // Shown when the request is built; either listener turns it off.
        swipeToRefresh.setRefreshing(true);

        // Uri.encode escapes characters such as spaces or & in the username so they cannot break
        // the query. The value is appended directly to the base URL.
        String URL = ConfigService.URL_GET_SPKT + Uri.encode(username);

        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(URL, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                parseDataSPKT(response);

                // Example: a 5-item response takes countGetDataInfo from 0 to 5 and
                // countPageLength from 0 to 12. An empty array leaves both unchanged, sets
                // noMoreData and hides the floating button.
                if (response.length() != 0) {
                   countGetDataInfo += response.length();
                    countPageLength += 12;
                    noMoreData = false;
                } else {
                    noMoreData = true;
                    fab.hide();
                }

                // Runs after every successful response, empty or not, with the total number of
                // items since the last refresh.
                EmptyLayout.setEmptyLayout(countGetDataInfo, recyclerView, layoutEmpty);
                swipeToRefresh.setRefreshing(false);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are only logged under the "skck" tag; the list and the counters stay as
                // they were.
                Log.d("skck", error.toString());
                swipeToRefresh.setRefreshing(false);
            }
        });
        // refresData's cancelAll(this) matches requests by this tag.
        jsonArrayRequest.setTag(this);

        return jsonArrayRequest;
    }

    private void getDataSPKT() {
        requestQueue.add(getDataSPKTFromServer());
        requestCount++;
    }
}
