/*
 * Lists records fetched from the server page by page. onCreateView sets up the RecyclerView, sets
 * the empty-state text and icon, and requests page 1. Each response is parsed into DikyasaModel
 * items appended to list. After that, the load-more image is shown only when the page had at least
 * 10 entries, and tapping it asks for the next page. Pull to refresh resets the page counter,
 * clears the list and loads page 1 again.
 */
package org.tordedor.tapemanis.fragment;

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
import org.tordedor.tapemanis.adapter.CardAdapterSapaDikyasa;
import org.tordedor.tapemanis.config.ConfigService;
import org.tordedor.tapemanis.model.DikyasaModel;
import org.tordedor.tapemanis.utility.EmptyLayout;

public class FragmentSapaDikyasa extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipeToRefresh)
    SwipeRefreshLayout swipeToRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.layoutEmpty)
    ScrollView layoutEmpty;
    /**
     * Tapping it loads the next page; its visibility is set again after each successful response.
     */
    @BindView(R.id.imageLoadMore)
    ImageView imageLoadMore;
    @BindView(R.id.sapa_head2)
    TextView sapa_head2;
    @BindView(R.id.itemImage)
    ImageView itemImage;
    private RequestQueue requestQueue;
    private List<DikyasaModel> list;
    private RecyclerView.Adapter adapterBerita;
    private RecyclerView.LayoutManager layoutManagerBerita;
    /**
     * Next page to request; getData sends it and then increments it.
     */
    private int requestCount = 1;
    private boolean isNotLoading = true;
    private String username, kategori;
    /**
     * Size of the last page received, which decides whether the load-more image is shown.
     */
    private int responseLength;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_dikyasa, container, false);
        ButterKnife.bind(this, rootView);
        SharedPreferences sharedpreferences = getActivity().getSharedPreferences("myloginapp", Context.MODE_PRIVATE);
        username = sharedpreferences.getString("username", "Not Available");
        kategori = sharedpreferences.getString("kategori", "Not Available");
        sapa_head2.setText("Data Masih Kosong");
        Glide.with(this)
                .load(R.drawable.ic_warning_black_24dp)
                .into(itemImage);
        swipeToRefresh.setOnRefreshListener(this);
        recyclerView.setHasFixedSize(true);
        layoutManagerBerita = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManagerBerita);
        list = new ArrayList<>();
        requestQueue = Volley.newRequestQueue(getActivity());
        // The first request goes out before the adapter is assigned. Volley delivers on the main
        // thread only after this method returns, so parseData finds the adapter set.
        getData();
        adapterBerita = new CardAdapterSapaDikyasa(list, getActivity());
        recyclerView.setAdapter(adapterBerita);
        return rootView;
    }

    /**
     * Requests requestCount, which already points past the last page asked for, e.g. page 2 after
     * the first load.
     */
    @OnClick(R.id.imageLoadMore)
    void loadMore(){
        getData();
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


    private JsonArrayRequest getDataFromServer(int requestCount) {
        //Showing the refresh indicator
        swipeToRefresh.setRefreshing(true);
        // The page number is appended straight onto the constant, e.g. page 2 gives the constant
        // followed by "2".
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(ConfigService.POST_GET_DIKYASA + requestCount,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        //Calling method parseData to parse the json response
                        parseData(response);
                        responseLength = response.length();
                        // A page of 7 items hides the image; a page of 10 or more shows it again.
                        if(responseLength < 10){
                            imageLoadMore.setVisibility(View.GONE);
                        }else {
                            imageLoadMore.setVisibility(View.VISIBLE);
                        }
                        Log.d("responselength", response.length()+"");
                        swipeToRefresh.setRefreshing(false);
                        // Passes the accumulated count rather than the page size, so an empty
                        // later page still gives a non-zero count when earlier pages had items.
                        EmptyLayout.setEmptyLayout(list.size(), recyclerView, layoutEmpty);
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors only stop the indicator and log; the load-more image keeps its last
                // visibility.
                swipeToRefresh.setRefreshing(false);
                Log.d("erormain",error.toString());
            }
        });

        return jsonArrayRequest;
    }

    //Request data
    private void getData() {
        //Adding the method to the queue by calling the method getDataFromServer
        requestQueue.add(getDataFromServer(requestCount));
        //Incrementing the request counter
        requestCount++;
    }

    @Override
    public void onRefresh() {
        refresData();
        // Turns off the indicator that the new request has just turned on.
        swipeToRefresh.setRefreshing(false);

    }

    /**
     * The adapter learns of the cleared list only when the next page is parsed.
     */
    public void refresData() {
        requestCount = 1;
        list.clear();
        getData();
    }

    //parsing json data into models for the recyclerview
    private void parseData(JSONArray array) {
        // An empty array adds nothing but still notifies the adapter, and sets responseLength to
        // 0, which hides the load-more image.
        for (int i = 0; i < array.length(); i++) {
            DikyasaModel listitem = new DikyasaModel();
            JSONObject json = null;
            try {
                json = array.getJSONObject(i);
                String id = json.getString("id");
                String tanggal = json.getString("tanggal");
                String foto = json.getString("foto");
                String tujuan = json.getString("tujuan");
                String kegiatan = json.getString("kegiatan");
                listitem.setId(id);
                listitem.setTanggal(tanggal);
                listitem.setFoto(foto);
                listitem.setTujuan(tujuan);
                listitem.setKegiatan(kegiatan);

            } catch (JSONException e) {
                // Every key is read before any setter runs, so if one key is missing the item is
                // still added below with none of its fields set.
                e.printStackTrace();
            }
            list.add(listitem);
        }
        // The adapter is notified once per page.
        adapterBerita.notifyDataSetChanged();
    }
}
