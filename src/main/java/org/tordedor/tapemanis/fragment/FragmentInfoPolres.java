/*
 * Shows a paged list of info items in a RecyclerView, loading each page from
 * ConfigService.POST_GET_INFO_POLRES with the page number appended. getData marks a load as
 * running, queues a request for requestCount and advances the counter. The response is parsed into
 * SapaModel objects and appended to listSapaPolisi, the list the adapter displays. When the
 * adapter reports that the bottom was reached, the next page is fetched only if nothing is
 * loading, the last page was full and no empty page has come back. Pull-to-refresh clears the list
 * and counters, cancels requests tagged with this fragment and starts again from page 1.
 */
package org.tordedor.tapemanis.fragment;

import android.content.Context;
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
import android.widget.ScrollView;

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
import org.tordedor.tapemanis.adapter.CardAdapterInfoPolres;
import org.tordedor.tapemanis.config.ConfigService;
import org.tordedor.tapemanis.model.SapaModel;
import org.tordedor.tapemanis.utility.EmptyLayout;
import org.tordedor.tapemanis.utility.OnBottomReachedListener;

public class FragmentInfoPolres extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeToRefresh)
    SwipeRefreshLayout swipeToRefresh;
    @BindView(R.id.layoutEmpty)
    ScrollView layoutEmpty;
    @BindView(R.id.fab)
    FloatingActionButton fab;

    private CardAdapterInfoPolres adapter;
    private List<SapaModel> listSapaPolisi;
    private RequestQueue requestQueue;

    private RecyclerView.LayoutManager layoutManagerBerita;
    /**
     * Next page number to request; it starts at 1 and is incremented right after each request is
     * queued.
     */
    private int requestCount = 1;
    /**
     * False while a request is pending; both listeners set it back to true, whether the load
     * succeeded or failed.
     */
    private boolean isNotLoading = true;
    private int responseLength, sumRespon=0;
    private String username, kategori;
    /**
     * countGetDataInfo totals the items received and countPageLength grows by 12 per non-empty
     * page, so they match only while every page was full. For example, pages of 12 and 12 give 24
     * and 24, but 12 then 7 give 19 against 24, which stops further bottom loads.
     */
    private int countGetDataInfo=0, countPageLength=0;
    // Set when the server returns an empty page, i.e. no more data to load
    private boolean noMoreData=false;

    public FragmentInfoPolres() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_sapa_list, container, false);
        ButterKnife.bind(this, rootView);

        fab.hide();
        SharedPreferences pref = getActivity().getSharedPreferences("myloginapp",
                           Context.MODE_PRIVATE);
        username = pref.getString("username", "Not Available");
        kategori = pref.getString("kategori", "Not Available");

        swipeToRefresh.setOnRefreshListener(this);
        recyclerView.setHasFixedSize(true);

        layoutManagerBerita = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManagerBerita);

        listSapaPolisi = new ArrayList<>();
        requestQueue = Volley.newRequestQueue(getActivity());
        // The first load is queued before the adapter exists; Volley delivers the response on the
        // main thread after this method returns, by which time the adapter below has been set.
        getData();

        adapter = new CardAdapterInfoPolres(listSapaPolisi, getActivity());
        recyclerView.setAdapter(adapter);

        adapter.setOnBottomReachedListener(new OnBottomReachedListener() {
            @Override
            public void onBottomReached(int position) {

                if (isNotLoading && countGetDataInfo == countPageLength && noMoreData==false)
                    getData();
            }
        });

        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onPause(){
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Stops the queue when the view is torn down.
        requestQueue.stop();
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        refresData();
        // getDataFromServer has just switched the indicator on, so this hides it again right away
        // while the reload is still running.
        swipeToRefresh.setRefreshing(false);
    }

    public void refresData(){
        requestCount = 1;
        listSapaPolisi.clear();
        adapter.notifyDataSetChanged();
        // Matches the tag set in getDataFromServer, so a pending older page is cancelled and does
        // not get appended to the cleared list.
        requestQueue.cancelAll(this);
        countGetDataInfo = 0;
        countPageLength = 0;
        getData();
    }

    private void parseData(JSONArray array){

        for(int i=0; i<array.length(); i++){

            SapaModel sapaModel = new SapaModel();
            JSONObject jsonObject;

            // If a JSONException occurs, the item keeps whatever fields were set before it and is
            // still added to the list.
            try {
                jsonObject = array.getJSONObject(i);
                sapaModel.setId(jsonObject.getString("id"));
                sapaModel.setJudul(jsonObject.getString("judul"));
                sapaModel.setKonten(jsonObject.getString("konten"));
                sapaModel.setDatecreated(jsonObject.getString("datecreated"));
                sapaModel.setFoto(jsonObject.getString("foto"));
                // The same fixed image address is set on every item instead of being read from the
                // JSON.
                sapaModel.setFoto_petugas("http://portal.example/bws/img_android/info.png");

            } catch (JSONException e) {
                e.printStackTrace();
            }

            listSapaPolisi.add(sapaModel);
        }
        adapter.notifyDataSetChanged();
    }

    private JsonArrayRequest getDataFromServer(int requestCount){

        swipeToRefresh.setRefreshing(true);

        // The page number is appended as text, so page 3 requests the base address followed by
        // "3".
        String url = ConfigService.POST_GET_INFO_POLRES + requestCount;

        //Creating a json array request
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        //Calling method parseData to parse the json response
                        parseData(response);
                        responseLength = response.length();
                        Log.d("responselength", ""+response.length());
                        // An empty page sets noMoreData, which blocks loads from the bottom
                        // listener but not from a refresh.
                        if(response.length() != 0)
                        {
                            countGetDataInfo = countGetDataInfo + response.length();
                            countPageLength = countPageLength + 12;
                            noMoreData=false;
                        }
                        else
                            noMoreData=true;
                        // Receives the running total of items, not the size of this page.
                        EmptyLayout.setEmptyLayout(countGetDataInfo, recyclerView, layoutEmpty);
                        swipeToRefresh.setRefreshing(false);
                        isNotLoading = true;

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Rewinds the counter to the page that failed, which is captured from the
                        // parameter. For example, if page 4 fails after the counter moved to 5, it
                        // goes back to 4 and the next load retries page 4.
                        FragmentInfoPolres.this.requestCount = requestCount;
                        isNotLoading = true;
                        swipeToRefresh.setRefreshing(false);
                        Log.d("erormain", error.toString());
                    }
                });

        // This tag lets refresData cancel the request with cancelAll(this).
        jsonArrayRequest.setTag(this);
        //Returning the request
        return jsonArrayRequest;
    }

    private void getData(){
        // Set before queuing, so a bottom-reached event during the request does not start a second
        // load.
        isNotLoading = false;
        //Adding the request built by getDataFromServer to the queue
        requestQueue.add(getDataFromServer(requestCount));
        //Incrementing the request counter
        requestCount++;
    }
}
