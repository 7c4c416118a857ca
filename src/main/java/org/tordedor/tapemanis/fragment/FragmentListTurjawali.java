/*
 * Shows the signed-in user's requests as a paged list fetched with Volley. onCreateView reads
 * login values from shared preferences, sets up the RecyclerView and asks the server for page 1.
 * Each response is parsed into StnkBpkbModel items appended to listFeed, which the adapter
 * displays, while requestCount holds the next page to fetch. Pull to refresh, or a call to
 * refresData, clears the list, cancels requests tagged with this fragment and starts again from
 * page 1. The request queue is created with the view and stopped in onDestroyView.
 */
package org.tordedor.tapemanis.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import org.tordedor.tapemanis.adapter.CardAdapterListTurjawali;
import org.tordedor.tapemanis.config.ConfigService;
import org.tordedor.tapemanis.model.StnkBpkbModel;
import org.tordedor.tapemanis.utility.EmptyLayout;
import org.tordedor.tapemanis.utility.SharedPrefManager;

public class FragmentListTurjawali extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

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

    /**
     * Created per view in onCreateView and stopped in onDestroyView.
     */
    private RequestQueue requestQueue;
    /**
     * Shared with the adapter: parseData appends to it and refresData clears it, each followed by
     * notifying the adapter.
     */
    private List<StnkBpkbModel> listFeed;
    private RecyclerView.Adapter adapterBerita;
    private RecyclerView.LayoutManager layoutManagerBerita;
    /**
     * Page number for the next request; getData sends it and then increments it, so after the
     * first load it holds 2.
     */
    private int requestCount = 1;
    private String judulJurnal;
    private boolean isNotLoading = true;
    private String username, kategori, nama, token;
    ProgressDialog progressDialog = null;
    /**
     * Points to the last instance whose view was created, so other code can reach the public
     * refresData through it.
     */
    public static FragmentListTurjawali fragmentListTurjawali;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_list_recyclerview, container, false);
        ButterKnife.bind(this, rootView);
        fragmentListTurjawali = this;
        // Of the values read here, only username goes into the request URL.
        SharedPreferences sharedpreferences = getActivity().getSharedPreferences("myloginapp", Context.MODE_PRIVATE);
        username = sharedpreferences.getString("username", "Not Available");
        nama = sharedpreferences.getString("nama", "Not Available");
        kategori = sharedpreferences.getString("kategori", "Not Available");
        // The device token comes from SharedPrefManager, not from the "myloginapp" preferences
        // read above.
        token = SharedPrefManager.getInstance(getActivity().getApplicationContext()).getDeviceToken();
        sapa_head1.setText("Permohonan Turjawali Masih Kosong");
        sapa_head2.setText("Untuk Membuat Permohonan Baru");


        swipeToRefresh.setOnRefreshListener(this);
        recyclerView.setHasFixedSize(true);
        layoutManagerBerita = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManagerBerita);
        listFeed = new ArrayList<>();
        requestQueue = Volley.newRequestQueue(getActivity());
        // The request goes out before the adapter exists. Volley delivers responses on the main
        // thread, which is busy running this method, so parseData cannot run before the adapter is
        // set below.
        getData();
        adapterBerita = new CardAdapterListTurjawali(listFeed, getActivity());
        recyclerView.setAdapter(adapterBerita);
        return rootView;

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
        // Stopping the queue keeps it from dispatching further requests once this view is torn
        // down.
        requestQueue.stop();
        super.onDestroyView();
    }


    /**
     * Builds the request for one page and turns on the refresh indicator; the caller must still
     * add it to the queue.
     */
    private JsonArrayRequest getDataFromServer(int requestCount) {
        //Showing the refresh indicator
        swipeToRefresh.setRefreshing(true);

        // The page follows the username, e.g. page 3 ends the URL with the username followed by
        // "&page=3".
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(ConfigService.URL_GET_TURJAWALI_BY_USER + username + "&page=" + requestCount, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                parseData(response);
                Log.d("bpkb", response.toString());
                swipeToRefresh.setRefreshing(false);
                // The empty-layout check receives the raw page just returned, not the accumulated
                // listFeed.
                EmptyLayout.setEmptyLayout(response, recyclerView, layoutEmpty);
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // If the fragment has been detached there is no activity to build a Toast with, so
                // the error is ignored.
                if (getActivity() == null) return;
                //Hiding the refresh indicator
                swipeToRefresh.setRefreshing(false);
                // Every kind of failure, including network errors, shows this same message.
                Toast.makeText(getActivity(), "No More Items Available", Toast.LENGTH_SHORT).show();
            }
        });
        // The tag lets refresData cancel all of this fragment's pending requests with
        // cancelAll(this).
        jsonArrayRequest.setTag(this);
        return jsonArrayRequest;

    }

    /**
     * Each call fetches the next page. Two calls before a response ask for two consecutive pages,
     * and their items are appended in the order the responses arrive.
     */
    private void getData() {
        //Adding the method to the queue by calling the method getDataFromServer
        requestQueue.add(getDataFromServer(requestCount));
        //Incrementing the request counter
        requestCount++;
    }

    @Override
    public void onRefresh() {
        refresData();
        // getDataFromServer turned the indicator on a moment earlier; this turns it off at once,
        // so it is not shown while page 1 loads.
        swipeToRefresh.setRefreshing(false);

    }

    /**
     * The list is emptied and the adapter notified, then pending requests are cancelled so no old
     * page is appended, and the count is reset so the next request asks for page 1.
     */
    public void refresData() {
        listFeed.clear();
        adapterBerita.notifyDataSetChanged();
        requestQueue.cancelAll(this);
        requestCount = 1;
        getData();
    }

    //This method will parse json data
    private void parseData(JSONArray array) {
        // An empty array adds nothing but still notifies the adapter below.
        for (int i = 0; i < array.length(); i++) {
            StnkBpkbModel listitem = new StnkBpkbModel();
            JSONObject json = null;
            try {
                json = array.getJSONObject(i);
                String id = json.getString("id");
                String nama = json.getString("nama");
                String tanggal = json.getString("tanggal");
                String instansi = json.getString("instansi");
                String tujuan = json.getString("tujuan");
                String kegiatan = json.getString("kegiatan");
                String hp = json.getString("hp");
                String jumlah_kendaraan = json.getString("jumlah_kendaraan");
                String alamat = json.getString("alamat");
                String status = json.getString("status");
                // This local shadows the fragment's username field; only the item receives it.
                String username = json.getString("username");

                listitem.setId(id);
                listitem.setNama(nama);
                listitem.setTanggal(tanggal);
                listitem.setInstansi(instansi);
                listitem.setTujuan(tujuan);
                listitem.setKegiatan(kegiatan);
                listitem.setHp(hp);
                listitem.setJumlah_kendaraan(jumlah_kendaraan);
                listitem.setAlamat(alamat);
                listitem.setStatus(status);
                listitem.setUsername(username);

            } catch (JSONException e) {
                // Every key is read before any setter runs, so if one key is missing the item is
                // still added below with none of its fields set.
                e.printStackTrace();
            }
            listFeed.add(listitem);
        }
        // The adapter is notified once for the whole page rather than once per item.
        adapterBerita.notifyDataSetChanged();
    }


}
