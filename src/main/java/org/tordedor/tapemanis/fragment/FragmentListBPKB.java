/*
 * Shows the logged-in user's records as a paged list fetched from a server with Volley, with
 * pull-to-refresh. onCreateView binds the views, reads the stored username, queues the first page
 * and attaches an adapter over listFeed. getData queues the request for the current page and
 * advances the page counter; each response appends parsed StnkBpkbModel items to listFeed, updates
 * the running counts and toggles the empty layout. refresData clears the list, cancels pending
 * requests tagged with this fragment, resets the counters and fetches the first page again.
 */
package org.tordedor.tapemanis.fragment;

import android.app.ProgressDialog;
import android.content.Context;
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
import org.tordedor.tapemanis.adapter.CardAdapterListBPKB;
import org.tordedor.tapemanis.config.ConfigService;
import org.tordedor.tapemanis.model.StnkBpkbModel;
import org.tordedor.tapemanis.utility.EmptyLayout;
import org.tordedor.tapemanis.utility.OnBottomReachedListener;
import org.tordedor.tapemanis.utility.SharedPrefManager;

public class FragmentListBPKB extends Fragment implements SwipeRefreshLayout.OnRefreshListener{
    private String token, username, kategori, nama;
    private String judulJurnal;
    private CardAdapterListBPKB adapter;
    private RequestQueue requestQueue;
    /**
     * Next page number to request; starts at 1 and is advanced by getData right after each request
     * is queued.
     */
    private int requestCount = 1;
    private boolean isNotLoading = true;
    private List<StnkBpkbModel> listFeed;
    ProgressDialog progressDialog = null;
    /**
     * Static reference to the most recently created view of this fragment, replaced on every
     * onCreateView.
     */
    public static FragmentListBPKB fragmentListBPKB;
    private RecyclerView.LayoutManager layoutManagerBerita;
    /**
     * Running total of items received across pages; used to decide whether the empty layout is
     * shown.
     */
    private int countGetDataInfo = 0;
    /**
     * Grows by 12 for each non-empty page, e.g. two non-empty pages give 24 whatever their actual
     * sizes.
     */
    private int countPageLength = 0;

    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.layoutEmpty) ScrollView layoutEmpty;
    @BindView(R.id.swipeToRefresh) SwipeRefreshLayout swipeToRefresh;
    @BindView(R.id.fab) FloatingActionButton fab;

    @BindView(R.id.sapa_head1) TextView sapa_head1;
    @BindView(R.id.sapa_head2) TextView sapa_head2;
    @BindView(R.id.itemAddPermohonan) ImageView itemAddPermohonan;

    /**
     * Set to true by the first empty page and back to false by any non-empty one.
     */
    private boolean noMoreData=false;

    @Override
    public View onCreateView (LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState){

        View rootView = inflater.inflate(R.layout.activity_sapa_list, container, false);

        //bind fragment dengan butterknife
        ButterKnife.bind(this,rootView);
        // Assigned after ButterKnife.bind so the static reference points at a fragment whose view
        // fields are already filled.
        fragmentListBPKB = this;

        //cara mengambil data yang di share dengan SharedPreferences
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("myloginapp", Context.MODE_PRIVATE);

        username = sharedPreferences.getString("username", "Not Available");
        nama = sharedPreferences.getString("nama", "Not Available");
        kategori = sharedPreferences.getString("kategori", "Not Available");
        token = SharedPrefManager.getInstance(getActivity().getApplicationContext()).getDeviceToken();

        // Texts for the empty layout, shown when no items have been received.
        sapa_head1.setText("Permohonan BPKB Masih Kosong");
        sapa_head2.setText("Untuk Membuat Permohonan Baru");

        swipeToRefresh.setOnRefreshListener(this);

        recyclerView.setHasFixedSize(true);
        layoutManagerBerita = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManagerBerita);

        //insialisasi listfeed dan arraylist
        listFeed = new ArrayList<>();
        requestQueue = Volley.newRequestQueue(getActivity());
        // The request is queued before the adapter exists; Volley delivers responses on the main
        // thread after onCreateView returns, so adapter is set by the time parseData runs.
        getData();

        //Inisialisasi Adapter
        adapter = new CardAdapterListBPKB(listFeed, getActivity());
        recyclerView.setAdapter(adapter);

        //Ketika data di recyclerView di scroll ada animasi untuk FloatingActionButton
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling down (dy > 0) hides the button and scrolling up shows it again.
                if(dy > 0 && fab.getVisibility() == View.VISIBLE){
                    fab.hide();
                }else if(dy < 0 && fab.getVisibility() != View.VISIBLE){
                    fab.show();
                }
            }
        });

        //terapi sebenarnya tidak digunakan
        adapter.setOnBottomReachedListener(new OnBottomReachedListener() {
            @Override
            public void onBottomReached(int position) {
            }
        });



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
        // Stops the queue's dispatchers when the view goes away so queued requests are no longer
        // processed.
        requestQueue.stop();
        super.onDestroyView();
    }

    //ini bridge untuk refresh data
    @Override
    public void onRefresh(){
        refresData();
        // Runs after refresData has already turned the spinner on in getDataFromServer, so the
        // spinner is hidden right away rather than when the new page arrives.
        swipeToRefresh.setRefreshing(false);
    }

    //ini actual proses refresh data
    public void refresData(){
        listFeed.clear();
        adapter.notifyDataSetChanged();
        // Matches the tag set on every request in getDataFromServer, so responses from before the
        // refresh are not appended to the cleared list.
        requestQueue.cancelAll(this);
        requestCount =1;
        countGetDataInfo = 0;
        countPageLength= 0;
        getData();
    }

    //metode parsing data dari json ke attribut model StnkBpkbModel beserta arraylist
    private void parseData(JSONArray array){
        // Every array element adds one item; if a key is missing the JSONException is caught and
        // the item is still added with only the fields set before the failure.
        for(int i = 0; i<array.length();i++){
            StnkBpkbModel feedItem = new StnkBpkbModel();
            try {
                JSONObject json = array.getJSONObject(i);
                String id = json.getString("id");
                String ktp = json.getString("ktp");
                String foto = json.getString("foto");
                String alamat = json.getString("alamat");
                String nopol = json.getString("nopol");
                String username = json.getString("username");
                String status = json.getString("status");
                String date = json.getString("tanggal");
                String verifikasi = json.getString("verifikasi");

                feedItem.setId(id);
                feedItem.setKtp(ktp);
                feedItem.setAlamat(alamat);
                feedItem.setNopol(nopol);
                feedItem.setFoto(foto);
                feedItem.setUsername(username);
                feedItem.setStatus(status);
                feedItem.setTanggal(date);
                feedItem.setVerifikasi(verifikasi);

            }catch (JSONException e){
                e.printStackTrace();
            }
            listFeed.add(feedItem);
        }
        // A single full refresh of the adapter after the whole page is appended.
        adapter.notifyDataSetChanged();
    }

    //metode pengambilan data dengan menggunakan library volley bercirikan JsonArrayRequest
    private JsonArrayRequest getDataFromServer(int requestCount){
        swipeToRefresh.setRefreshing(true);
        // The username is URL-encoded and the page number appended, so page 2 for a username
        // containing a space ends in an escaped name and "&page=2".
        JsonArrayRequest request = new JsonArrayRequest(ConfigService.URL_GET_BPKB_BY_USER+Uri.encode(username)+"&page="+requestCount,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        parseData(response);
                        // An empty page marks the end of the data and hides the button; e.g. pages
                        // of 12 and 5 items give countGetDataInfo 17 before an empty third page.
                        if(response.length()!=0) {
                            countGetDataInfo = countGetDataInfo + response.length();
                            countPageLength = countPageLength + 12;
                            noMoreData=false;
                        }else{
                            noMoreData=true;
                            fab.hide();
                        }
                        swipeToRefresh.setRefreshing(false);
                        EmptyLayout.setEmptyLayout(countGetDataInfo,recyclerView,layoutEmpty);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // If the fragment is no longer attached, no UI work is done.
                if (getActivity() == null) return;
                swipeToRefresh.setRefreshing(false);
                // Every error, including network failures, shows the same message.
                Toast.makeText(getActivity(), "No More Items Available", Toast.LENGTH_SHORT).show();
            }
        });
        request.setTag(this);
        return request;
    }

    //ini actual pengambilan data dari server
    private void getData(){
        // The request is built with the current page number before it is advanced, so the first
        // call fetches page 1.
        requestQueue.add(getDataFromServer(requestCount));
        requestCount++;
    }


}
