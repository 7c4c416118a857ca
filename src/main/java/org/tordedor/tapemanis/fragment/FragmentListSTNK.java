/*
 * Lists the logged-in user's STNK requests page by page. onCreateView binds the views, reads the
 * username from the "myloginapp" preferences and requests page 1. Each response is parsed into
 * StnkBpkbModel items and appended to the list that the adapter shares. When the adapter reports
 * that the bottom was reached, the next page is requested only if every page so far held 12 items
 * and the last one was not empty. Refreshing resets the counters and fetches from page 1 again,
 * and the floating button opens PermohonanAddActivity with kategori "STNK".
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
import org.tordedor.tapemanis.activity.PermohonanAddActivity;
import org.tordedor.tapemanis.adapter.CardAdapterListSTNK;
import org.tordedor.tapemanis.config.ConfigService;
import org.tordedor.tapemanis.model.StnkBpkbModel;
import org.tordedor.tapemanis.utility.EmptyLayout;
import org.tordedor.tapemanis.utility.OnBottomReachedListener;
import org.tordedor.tapemanis.utility.SharedPrefManager;

public class FragmentListSTNK extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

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
     * The adapter is created on this same list, so appending here and notifying updates the cards.
     */
    private List<StnkBpkbModel> listFeed;
    private CardAdapterListSTNK adapter;
    private RecyclerView.LayoutManager layoutManagerBerita;
    /**
     * The next page number to request. getData sends it and then increments it, so the first call
     * asks for page=1 and the second for page=2.
     */
    private int requestCount = 1;
    private String judulJurnal;
    private boolean isNotLoading = true;
    private RequestQueue requestQueue;
    ProgressDialog progressDialog = null;
    public static FragmentListSTNK fragmentListSTNK;
    /**
     * Items received since the last refresh. onBottomReached compares it with countPageLength.
     */
    private int countGetDataInfo = 0;
    /**
     * Adds 12 for each non-empty page, which is the number of items a full page is expected to
     * hold.
     */
    private int countPageLength = 0;
    /**
     * Set once a page comes back empty, which stops further bottom-reached loads.
     */
    private boolean noMoreData = false;
    private String username;
    private String kategori;
    private String nama;
    private String token;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_sapa_list, container, false);

        ButterKnife.bind(this, view);
        // Static, so it outlives the view and points at the newest instance.
        fragmentListSTNK = this;

        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("myloginapp", Context.MODE_PRIVATE);
        username = sharedPreferences.getString("username", "Not Available");
        nama = sharedPreferences.getString("nama", "Not Available");
        kategori = sharedPreferences.getString("kategori", "Not Available");
        token = SharedPrefManager.getInstance(getActivity().getApplicationContext()).getDeviceToken();

        sapa_head1.setText("Permohonan STNK Masih Kosong");
        sapa_head2.setText("Untuk Membuat Permohonan Baru");

        swipeToRefresh.setOnRefreshListener(this);

        recyclerView.setHasFixedSize(true);
        layoutManagerBerita = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManagerBerita);

        listFeed = new ArrayList<>();

        requestQueue = Volley.newRequestQueue(getActivity());
        // Queued before the adapter exists. Responses are delivered on the main thread after
        // onCreateView returns, by which time the adapter is set.
        getData();

        adapter = new CardAdapterListSTNK(listFeed, getActivity());
        recyclerView.setAdapter(adapter);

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

        adapter.setOnBottomReachedListener(new OnBottomReachedListener() {
            @Override
            public void onBottomReached(int position) {

                // Example: two full pages give 24 == 24, so page 3 is requested. A last page of 7
                // gives 19 against 24, so loading stops.
                if (countGetDataInfo == countPageLength) {
                    // An empty page leaves both counters equal, so only this flag prevents yet
                    // another request.
                    if (!noMoreData) {
                        getData();
                    }
                }
            }
        });

        return view;
    }

    @OnClick(R.id.fab)
    void fabClick() {
        Intent intent = new Intent(getActivity(), PermohonanAddActivity.class);
        // Tells PermohonanAddActivity which kind of request to create.
        intent.putExtra("kategori", "STNK");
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
    public void onRefresh() {
        // The request queued by refresData turns the spinner on, and this line turns it off right
        // away.
        refresData();
        swipeToRefresh.setRefreshing(false);
    }

    /**
     * this method is called to refresh the list
     */
    public void refresData() {
        // The emptied list reaches the screen only when the next response calls
        // notifyDataSetChanged in parseData.
        listFeed.clear();
        // Back to 1 so that getData asks for page=1 again.
        requestCount = 1;
        countGetDataInfo = 0;
        countPageLength = 0;
        getData();
    }

    private void parseData(JSONArray response) {
        // Every getString runs before the setters. A missing key prints the exception and still
        // adds a model with no fields set.
        for (int i = 0; i < response.length(); i++) {
            StnkBpkbModel stnk = new StnkBpkbModel();
            JSONObject json = null;
            try {
                json = response.getJSONObject(i);

                String id = json.getString("id");
                String ktp = json.getString("ktp");
                String foto = json.getString("foto");
                String alamat = json.getString("alamat");
                String nopol = json.getString("nopol");
                // This local shadows the username field only inside the loop; the URL still uses
                // the field.
                String username = json.getString("username");
                String status = json.getString("status");
                String tanggal = json.getString("tanggal");
                String verifikasi = json.getString("verifikasi");

                stnk.setId(id);
                stnk.setKtp(ktp);
                stnk.setAlamat(alamat);
                stnk.setNopol(nopol);
                stnk.setFoto(foto);
                stnk.setUsername(username);
                stnk.setStatus(status);
                stnk.setTanggal(tanggal);
                stnk.setVerifikasi(verifikasi);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            listFeed.add(stnk);
        }

        adapter.notifyDataSetChanged();
    }

    private JsonArrayRequest getDataFromServer(int requestCount) {

        swipeToRefresh.setRefreshing(true);

        // The page follows the encoded username as &page=N, for example &page=2 on the second
        // call.
        String URL = ConfigService.URL_GET_STNK_BY_USER + Uri.encode(username) +"&page=" + requestCount;

        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(URL, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                parseData(response);

                // A 12-item page adds 12 to both counters, keeping them equal so the next
                // bottom-reached event loads more.
                if (response.length() != 0) {
                   countGetDataInfo += response.length();
                    countPageLength += 12;
                    noMoreData = false;
                } else {
                    noMoreData = true;
                    fab.hide();
                }

                swipeToRefresh.setRefreshing(false);
                // Runs after every successful response, with the total number of items since the
                // last refresh.
                EmptyLayout.setEmptyLayout(countGetDataInfo, recyclerView, layoutEmpty);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On any failure the spinner stops and a short toast appears. The counters and
                // noMoreData are left unchanged.
                swipeToRefresh.setRefreshing(false);
                Toast.makeText(getActivity(), "No More Items Available", Toast.LENGTH_SHORT).show();
            }
        });

        return jsonArrayRequest;
    }

    private void getData() {
        // The page sent is the current requestCount, and incrementing after queueing makes the
        // next call ask for the following page.
        requestQueue.add(getDataFromServer(requestCount));
        requestCount++;
    }
}
