/*
 * Lists the signed-in user's SIM applications page by page, with an empty-state view and a
 * floating button that opens SIMOnlineActivity. onCreateView reads login data, enqueues the first
 * page through getDataSIM and attaches a CardAdapterSIM over listFeed. The adapter's
 * bottom-reached callback asks for the next page only when no request is running, every page so
 * far was full, and no empty page has arrived. Responses pass through parseDataSIM into listFeed,
 * update the counters and toggle the empty layout, and refresData resets list and counters to
 * restart at page 1.
 */
package org.tordedor.tapemanis.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.Toast;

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
import org.tordedor.tapemanis.activity.SIMOnlineActivity;
import org.tordedor.tapemanis.adapter.CardAdapterSIM;
import org.tordedor.tapemanis.config.ConfigService;
import org.tordedor.tapemanis.model.SIM;
import org.tordedor.tapemanis.utility.EmptyLayout;
import org.tordedor.tapemanis.utility.OnBottomReachedListener;
import org.tordedor.tapemanis.utility.SharedPrefManager;

public class FragmentListSIM extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipeToRefresh)
    SwipeRefreshLayout swipeToRefresh;
    @BindView(R.id.recyclerView)RecyclerView recyclerView;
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
     * Shared by reference with the adapter; parseDataSIM appends to it and refresData clears it.
     */
    private List<SIM> listFeed;
    private RequestQueue requestQueue;
    /**
     * Next page number to ask for: starts at 1, advanced after each enqueue, reset by refresData
     * and rolled back when a request fails.
     */
    private int requestCount = 1;
    private RecyclerView.LayoutManager layoutManagerBerita;
    private String username;
    private String nama;
    private String kategori;
    private String judulJurnal;
    private String token;
    /**
     * False from the moment getDataSIM enqueues until a response or error arrives, so the
     * bottom-reached callback cannot start a second page request meanwhile.
     */
    private boolean isNotLoading = true;
    private CardAdapterSIM adapter;
    /**
     * Static reference to the instance whose view was created most recently; it is reassigned in
     * every onCreateView.
     */
    public static FragmentListSIM fragmentListSIM;
    ProgressDialog progressDialog = null;

    /**
     * Running totals since the last refresh: countGetDataInfo counts items received and
     * countPageLength adds 12 per non-empty page. They stay equal only while each page held
     * exactly 12 items; pages of 12 and 12 give 24 and 24 (more can load), 12 then 5 give 17 and
     * 24 (paging stops).
     */
    private int countGetDataInfo = 0;
    private int countPageLength = 0;
    /**
     * Set when a page comes back empty and cleared again only by a later non-empty page.
     */
    private boolean noMoreData = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_sapa_list, container, false);
        ButterKnife.bind(this, view);
        fragmentListSIM = this;
        SharedPreferences sharedPreferences = this.getActivity().getSharedPreferences("myloginapp", Context.MODE_PRIVATE);
        username = sharedPreferences.getString("username", "Not Available");
        nama = sharedPreferences.getString("nama", "Not Available");
        kategori = sharedPreferences.getString("kategori", "Not Available");
        token = SharedPrefManager.getInstance(getActivity().getApplicationContext()).getDeviceToken();
        sapa_head1.setText("Permohonan SIM Masih Kosong");
        sapa_head2.setText("Untuk Membuat Permohonan Baru");


        swipeToRefresh.setOnRefreshListener(this);
        recyclerView.setHasFixedSize(true);
        layoutManagerBerita = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManagerBerita);
        listFeed = new ArrayList<>();
        requestQueue = Volley.newRequestQueue(getActivity());
        // This only enqueues the request; Volley delivers the response on the main thread after
        // onCreateView returns, so adapter is assigned before parseDataSIM notifies it.
        getDataSIM();
        adapter = new CardAdapterSIM(listFeed, getActivity());
        recyclerView.setAdapter(adapter);

        // Hide / Show Fab Button
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling down hides the button and scrolling up shows it; the visibility checks
                // keep hide or show from being called again while already in that state.
                if (dy > 0 && fab.getVisibility() == View.VISIBLE) {
                    fab.hide();
                } else if (dy < 0 && fab.getVisibility() != View.VISIBLE) {
                    fab.show();
                }
            }
        });

        // Get Data with scroll
        adapter.setOnBottomReachedListener(new OnBottomReachedListener() {
            @Override
            public void onBottomReached(int position) {
                // All three conditions must hold: no request in flight, every page so far full
                // (for example 24 received against 24 expected), and no empty page seen.
                if (isNotLoading && countGetDataInfo == countPageLength) {
                    if (noMoreData == false ){
                        getDataSIM();
                    }
                }
            }
        });

        return view;
    }

    /**
     * The empty-state image and the floating button both open the same application screen.
     */
    @OnClick(R.id.itemAddPermohonan)
    void itemAdd() {
        Intent intent = new Intent(getActivity(), SIMOnlineActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.fab)
    void itemAddFab() {
        Intent intent = new Intent(getActivity(), SIMOnlineActivity.class);
        startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        requestQueue.stop();
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        // The request started here turns the spinner on in getDataSIMFromServer, and the next line
        // switches it off straight away; the response or error handler also switches it off.
        refresData();
        swipeToRefresh.setRefreshing(false);
    }

    /**
     * Clearing before cancelling keeps a stale page from mixing with fresh rows; resetting both
     * counters to 0 makes them equal so the bottom-reached check passes again after the first full
     * page.
     */
    public void refresData() {
        listFeed.clear();
        adapter.notifyDataSetChanged();
        requestQueue.cancelAll(this);
        requestCount = 1;
        countGetDataInfo = 0;
        countPageLength = 0;
        getDataSIM();
    }

    /**
     * Each element becomes one SIM; a missing key stops that element's remaining setters, but the
     * partly filled object is still added, keeping list size in step with items received.
     */
    private void parseDataSIM(JSONArray response) {
        for (int i = 0 ; i<response.length(); i++){
            SIM sim = new SIM();

            try {
                JSONObject json = response.getJSONObject(i);

                sim.setId(json.getString("id"));
                sim.setNomor_antrian(json.getString("nomor_antrian"));
                sim.setKtp(json.getString("ktp"));
                sim.setTanggal(json.getString("datecreated"));
                sim.setHp(json.getString("hp"));
                sim.setNama(json.getString("nama"));
                sim.setAlamat(json.getString("alamat"));
                sim.setStatus(json.getString("status"));
                sim.setVerifikasi(json.getString("verifikasi"));
                sim.setUsername(json.getString("username"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            listFeed.add(sim);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds the request for page reqCount by appending the username and "&page=" plus the number,
     * so reqCount 2 ends the URL with "&page=2". The spinner is switched on here while building,
     * before the request is enqueued.
     */
    private JsonArrayRequest getDataSIMFromServer(int reqCount){
        swipeToRefresh.setRefreshing(true);
        String url = ConfigService.URL_GET_SIM + username + "&page="+reqCount;
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        parseDataSIM(response);
                        Log.d("SIM", response.toString());
                        // A non-empty page moves both counters forward; an empty one marks the end
                        // of the data and hides the button.
                        if (response.length() != 0) {
                            countGetDataInfo = countGetDataInfo + response.length();
                            countPageLength = countPageLength + 12;
                            noMoreData = false;
                        } else {
                            noMoreData = true;
                            fab.hide();
                        }
                        // Receives the running total rather than this page's size, so an empty
                        // later page does not make a non-empty list count as empty.
                        EmptyLayout.setEmptyLayout(countGetDataInfo, recyclerView, layoutEmpty);
                        swipeToRefresh.setRefreshing(false);
                        isNotLoading = true;
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Returns early when the fragment is no longer attached, since the Toast
                        // below needs a Context.
                        if (getActivity() == null) return;
                        // getDataSIM already advanced requestCount, so this rolls it back to the
                        // failed page; if page 3 fails, requestCount goes from 4 back to 3 and the
                        // next bottom-reached call retries page 3.
                        requestCount = reqCount;
                        isNotLoading = true;
                        swipeToRefresh.setRefreshing(false);
                        Log.d("SIM", error.toString());
                        Toast.makeText(getActivity(), "No More Items Available", Toast.LENGTH_SHORT).show();
                    }
                }
        );
        jsonArrayRequest.setTag(this);
        return  jsonArrayRequest;
    }

    private void getDataSIM() {
        // The flag is cleared before enqueueing and requestCount advanced after, so it always
        // names the page to ask for next.
        isNotLoading = false;
        requestQueue.add(getDataSIMFromServer(requestCount));
        requestCount++;
    }


}
