/*
 * Shows the signed-in user's Pengaduan records in a swipe-to-refresh list. onCreateView reads the
 * username from the "myloginapp" preferences, wires a RecyclerView to a CardAdapterPengaduan
 * backed by listPengaduan, and starts one Volley request through getData. parseData turns the JSON
 * array response into Pengaduan objects, appends them to that shared list and notifies the
 * adapter. onRefresh empties the list, cancels requests tagged with this fragment and fetches
 * again, while progressBar is shown when a request is built and hidden on response or error.
 */
package org.tordedor.tapemanis.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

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
import org.tordedor.tapemanis.config.ConfigService;
import org.tordedor.tapemanis.adapter.CardAdapterPengaduan;
import org.tordedor.tapemanis.model.Pengaduan;

public class FragmentListPengaduan  extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * The adapter holds this same list reference, so it is changed in place (appended in
     * parseData, cleared in onRefresh) and the adapter only shows the change after
     * notifyDataSetChanged.
     */
    private List<Pengaduan> listPengaduan;
    @BindView(R.id.swipeToRefreshMain) SwipeRefreshLayout refreshLayout;
    @BindView(R.id.listPengaduan) RecyclerView recyclerView;

    @BindView(R.id.progressBar1)
    ProgressBar progressBar;

    private RequestQueue requestQueue;
    /**
     * Passed to getDataFromServer on each getData call, incremented after every enqueue and reset
     * to 1 by onRefresh.
     */
    private int requestCount = 1;
    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private String xusername;
    private String namaUser;
    private boolean isNotLoading = true;
    private ProgressDialog pDialog;
    private String usernamemail;
    private String kategori;

    /**
     * The framework re-creates fragments through a public no-argument constructor, so an instance
     * made that way keeps kategori null; only direct construction with the second constructor sets
     * it.
     */
    public FragmentListPengaduan(){}

    @SuppressLint("ValidFragment")
    public FragmentListPengaduan(String kategori) {
        this.kategori = kategori;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_pengaduan, container, false);
        ButterKnife.bind(this, view);

        // If no "username" entry was saved, the literal "Not Available" becomes xusername and is
        // appended to the request URL unchanged.
        SharedPreferences sharedPreferences = this.getActivity().getSharedPreferences("myloginapp", Context.MODE_PRIVATE);
        xusername = sharedPreferences.getString("username", "Not Available");
        namaUser = sharedPreferences.getString("nama", "Not Available");

        refreshLayout.setOnRefreshListener(this);
        pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);


        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The list must exist before the adapter is built because the adapter receives this
        // reference, and requestQueue must exist before getData runs below.
        listPengaduan = new ArrayList<>();
        requestQueue = Volley.newRequestQueue(getActivity());
        adapter = new CardAdapterPengaduan(listPengaduan, getActivity());
        recyclerView.setAdapter(adapter);

        // The first load runs every time the view is created, not once per fragment instance.
        getData();

        return view;
    }

    /**
     * True only when the adapter has at least one item and the last visible position is the final
     * index; with 10 items it returns true once findLastVisibleItemPosition gives 9. The cast
     * relies on the LinearLayoutManager installed in onCreateView.
     */
    private boolean isLastItemDisplaying(RecyclerView recyclerView) {
        if (recyclerView.getAdapter().getItemCount() != 0) {
            int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            if (lastVisibleItemPosition != RecyclerView.NO_POSITION && lastVisibleItemPosition == recyclerView.getAdapter().getItemCount() - 1)
                return true;
        }
        return false;
    }

    /**
     * Builds but does not enqueue a GET for a JSON array at GET_DATA_URL followed by the username;
     * it shows the progress bar immediately, so it must run only while the view is bound.
     */
    private JsonArrayRequest getDataFromServer(int requestCount) {
        progressBar.setVisibility(View.VISIBLE);
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(ConfigService.GET_DATA_URL + xusername,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        parseData(response);
                        progressBar.setVisibility(View.GONE);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressBar.setVisibility(View.GONE);
                    }
                }
        );
        // The fragment is used as the tag so onRefresh can drop pending calls with
        // requestQueue.cancelAll(this).
        jsonArrayRequest.setTag(this);
        return jsonArrayRequest;
    }

    /**
     * Each array element yields one Pengaduan. If a key is missing, getString throws, the
     * remaining setters for that element are skipped and the partly filled object is still added,
     * so the list grows by exactly response.length().
     */
    private void parseData(JSONArray response) {
        for (int i = 0; i< response.length(); i++){
            Pengaduan pengaduan = new Pengaduan();

            try {
                JSONObject json = response.getJSONObject(i);

                pengaduan.setId(json.getString("id"));
                pengaduan.setPublisher(json.getString("username"));
                pengaduan.setPengaduan(json.getString("pengaduan"));
                pengaduan.setImageUrl(json.getString("foto"));
                pengaduan.setLatitude(json.getString("latitude"));
                pengaduan.setLongitude(json.getString("longitude"));
                pengaduan.setTanggal(json.getString("datecreated"));
                pengaduan.setNama(json.getString("nama"));

            } catch (JSONException e) {
                e.printStackTrace();
            }
            listPengaduan.add(pengaduan);
        }

        // One notification after the loop redraws all appended rows at once.
        adapter.notifyDataSetChanged();
        isNotLoading = true;
    }

    private void getData() {
        requestQueue.add(getDataFromServer(requestCount));
        requestCount++;
    }

    @Override
    public void onDestroyView() {
        // Stops the queue's dispatchers when the view is torn down; a new queue is created if
        // onCreateView runs again.
        requestQueue.stop();
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        // Clearing and notifying first removes stale rows, cancelling tagged requests keeps a late
        // response from appending to the new list, and only then is the fetch restarted. The swipe
        // spinner is turned off at once because loading is shown by progressBar instead.
        listPengaduan.clear();
        adapter.notifyDataSetChanged();
        requestQueue.cancelAll(this);
        requestCount = 1;
        getData();
        refreshLayout.setRefreshing(false);
    }
}
