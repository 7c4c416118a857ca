/*
 * Shows a horizontal row of seven menu entries above a paged, pull-to-refresh list of SapaModel
 * items that are fetched as JSON arrays through Volley. onCreateView binds the views, reads
 * username and kategori from the "myloginapp" preferences, builds both lists, queues the first
 * page through getData and hooks the list adapter's bottom-reached callback to fetch further
 * pages. getData, getDataFromServer and its two listeners share requestCount, isNotLoading,
 * countGetDataInfo, countPageLength and noMoreData. refresData resets most of this state and
 * starts again from page 1. The request queue is created in onCreateView and stopped in
 * onDestroyView, and each request is tagged with the fragment so it can be cancelled.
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
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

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
import org.tordedor.tapemanis.adapter.CardAdapterMenu;
import org.tordedor.tapemanis.adapter.CardAdapterSapaPolisi;
import org.tordedor.tapemanis.config.ConfigService;
import org.tordedor.tapemanis.model.Menu;
import org.tordedor.tapemanis.model.SapaModel;
import org.tordedor.tapemanis.utility.EmptyLayout;
import org.tordedor.tapemanis.utility.OnBottomReachedListener;

/**
 * Acts as its own swipe refresh listener, so a pull on swipeToRefresh calls onRefresh.
 */
public class FragmentSapaPolisi extends Fragment implements
        SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recyclerViewMenu)
    RecyclerView recyclerViewMenu;
    @BindView(R.id.swipeToRefresh)
    SwipeRefreshLayout swipeToRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.layoutEmptySapaPolisi)
    ScrollView layoutEmpty;
    @BindView(R.id.sapa_head_polisi)
    TextView sapa_head_polisi;
    @BindView(R.id.layout_menu)
    LinearLayout layout_menu;

    /**
     * Shared with adapterBerita: parseData appends to it and refresData clears it, and each change
     * is followed by notifyDataSetChanged.
     */
    private List<SapaModel> listSapaPolisi;
    private RecyclerView.LayoutManager layoutManagerBerita, layoutManagerMenu;
    private CardAdapterSapaPolisi adapterBerita;
    private RecyclerView.Adapter adapterMenu;
    /**
     * Filled by prepareMenu and shown by adapterMenu in recyclerViewMenu.
     */
    private List<Menu> menuList;
    private RequestQueue requestQueue;
    /**
     * requestCount is the next page to fetch. It starts at 1 and advances as soon as a request is
     * queued; a failed request sets it back to its page. isNotLoading is false while a page loads.
     */
    private int requestCount = 1, responseLength;
    private boolean isNotLoading = true;
    private String username, kategori;
    private int sumRespon = 0;
    /**
     * countGetDataInfo counts the items received since the last reset, and countPageLength adds 12
     * for each non-empty page. The two match only while every page has come back full. For
     * example, pages of 12 and 12 give 24 and 24, but pages of 12 and 5 give 17 against 24, and
     * that mismatch stops further loads on scroll.
     */
    private int countGetDataInfo = 0;
    private int countPageLength = 0;
    /**
     * Rewritten by each response: true after an empty page and false after a non-empty one.
     */
    private boolean noMoreData = false;

    public FragmentSapaPolisi() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_menu, container,
                false);
        // Must run before any bound field is used below.
        ButterKnife.bind(this, view);
        SharedPreferences login = this.getActivity().getSharedPreferences("myloginapp",
                Context.MODE_PRIVATE);
        // "Not Available" is returned when the key was never stored.
        username = login.getString("username", "Not Available");
        kategori = login.getString("kategori", "Not Available");
        menuList = new ArrayList<>();
        recyclerViewMenu.setHasFixedSize(true);
        layoutManagerMenu = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerViewMenu.setLayoutManager(layoutManagerMenu);
        adapterMenu = new CardAdapterMenu(menuList, getActivity());
        recyclerViewMenu.setAdapter(adapterMenu);
        prepareMenu();
        sapa_head_polisi.setText(getString(R.string.sapa_head_polisi));
        swipeToRefresh.setOnRefreshListener(this);
        recyclerView.setHasFixedSize(true);
        layoutManagerBerita = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManagerBerita);
        listSapaPolisi = new ArrayList<>();
        // Created before getData, because getData adds the first request to this queue.
        requestQueue = Volley.newRequestQueue(getActivity());
        // Queued before adapterBerita exists. Volley delivers the response later on the main
        // thread, by which time the adapter below has been set.
        getData();
        adapterBerita = new CardAdapterSapaPolisi(listSapaPolisi, getActivity());
        recyclerView.setAdapter(adapterBerita);
        adapterBerita.setOnBottomReachedListener(new OnBottomReachedListener() {
            @Override
            public void onBottomReached(int position) {
                // Queues the next page only when no request is pending, every page so far was
                // full, and the last page was not empty.
                if (isNotLoading && countGetDataInfo == countPageLength){
                    if (!noMoreData) {
                        getData();
                    }
                }
            }
        });
        return view;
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
        // Stops the queue's dispatchers as the view goes away; a new queue is made in the next
        // onCreateView.
        requestQueue.stop();
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        refresData();
        // Runs after getDataFromServer has switched the spinner on, so the spinner hides at once
        // while page 1 is still loading.
        swipeToRefresh.setRefreshing(false);
    }

    public void refresData(){
        // Resets paging so that the next request is page 1 and the full-page check starts from
        // zero; a page still on its way is dropped.
        requestCount = 1;
        listSapaPolisi.clear();
        adapterBerita.notifyDataSetChanged();
        // Matches the tag set in getDataFromServer, so only this fragment's requests are dropped.
        requestQueue.cancelAll(this);
        countGetDataInfo = 0;
        countPageLength = 0;
        layout_menu.setVisibility(View.VISIBLE);
        getData();
    }

    /**
     * Builds seven entries in a fixed order. Each label, either a literal or a string resource, is
     * paired with the icon address at the same index.
     */
    private void prepareMenu() {
        String[] urlIcon = new String[]{
                "http://api.example/bws/img_android/info.png",
                "http://api.example/bws/img_android/icoGPS.png",
                "http://api.example/bws/img_android/icowarga.png",
                "http://api.example/bws/img_android/sim.png",
                "http://api.example/bws/img_android/icoskckbws.png",
                "http://api.example/bws/img_android/spkt.png",
                "http://api.example/bws/img_android/almr2.png"
        };
        Menu menu = new Menu("Info Polres",urlIcon[0]);
        menuList.add(menu);
        menu = new Menu("Bondowoso",urlIcon[1]);
        menuList.add(menu);
        menu = new Menu(getString(R.string.sapa_warga),urlIcon[2]);
        menuList.add(menu);
        menu = new Menu(getString(R.string.sapa_sim),urlIcon[3]);
        menuList.add(menu);
        menu = new Menu(getString(R.string.sapa_skck),urlIcon[4]);
        menuList.add(menu);
        menu = new Menu("SPKT",urlIcon[5]);
        menuList.add(menu);
        menu = new Menu(getString(R.string.sapa_cepat),urlIcon[6]);
        menuList.add(menu);
    }

    private void parseData(JSONArray array) {
        // Each array element becomes one SapaModel added to the end of the list, so pages pile up
        // in the order their responses arrive.
        for (int i = 0; i < array.length(); i++) {
            SapaModel sapa = new SapaModel();
            JSONObject json = null;
            try {
                // getString throws JSONException when a key is missing. The catch only prints the
                // stack trace, and the model is still added with the fields that were set before
                // the failing key.
                json = array.getJSONObject(i);
                sapa.setId(json.getString("id"));
                sapa.setJudul(json.getString("judul"));
                sapa.setKonten(json.getString("konten"));
                sapa.setDatecreated(json.getString("datecreated"));
                sapa.setFoto(json.getString("foto"));
                sapa.setNama(json.getString("nama"));
                sapa.setLatitude(json.getString("latitude"));
                sapa.setLongitude(json.getString("longitude"));
                sapa.setStatus(json.getString("status"));
                sapa.setNrp(json.getString("nrp"));
                sapa.setFoto_petugas(json.getString("foto_petugas"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            listSapaPolisi.add(sapa);
        }
        // One notify for the whole page rather than one per item.
        adapterBerita.notifyDataSetChanged();
    }

    private JsonArrayRequest getDataFromServer(int requestCount) {
        // The spinner stays on until the response or error listener turns it off.
        swipeToRefresh.setRefreshing(true);
        // The page number is appended straight to the base address, so page 3 gives
        // POST_GET_SAPAPOLISI followed by "3".
        String url = ConfigService.POST_GET_SAPAPOLISI + requestCount;
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(final JSONArray jsonArray) {
                        parseData(jsonArray);
                        responseLength = jsonArray.length();
                        Log.d("responselength", "" + jsonArray.length());
                        // An empty page adds nothing to either counter and sets noMoreData, which ends
                        // loading on scroll.
                        if (jsonArray.length() != 0) {
                            countGetDataInfo = countGetDataInfo + jsonArray.length();
                            // one full page holds 12 items
                            countPageLength = countPageLength + 12;
                            noMoreData = false;
                        }
                        else {
                            noMoreData=true;
                        }
                        // Receives the running total rather than this page's length, so the choice
                        // between recyclerView and layoutEmpty rests on all items loaded since the
                        // last reset.
                        EmptyLayout.setEmptyLayout(countGetDataInfo, recyclerView, layoutEmpty);
                        swipeToRefresh.setRefreshing(false);
                        // Re-enabling here lets the next bottom-reached callback queue another
                        // page.
                        isNotLoading = true;
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The page number goes back to the failed page, so the next load asks
                        // for it again.
                        FragmentSapaPolisi.this.requestCount = requestCount;
                        isNotLoading = true;
                        swipeToRefresh.setRefreshing(false);
                        Log.d("erormain", error.toString());
                    }
                }
        );
        // This tag is what refresData's cancelAll(this) matches.
        jsonArrayRequest.setTag(this);
        return jsonArrayRequest;
    }

    private void getData() {
        // Cleared before queuing, so a bottom-reached callback that fires while this request is
        // pending does nothing.
        isNotLoading = false;
        requestQueue.add(getDataFromServer(requestCount));
        // Incremented after queuing, because the request already holds its page number. For
        // example, the first call asks for page 1 and leaves requestCount at 2.
        requestCount++;
    }
}
