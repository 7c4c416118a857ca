/*
 * Shows one post whose title, author, date, text and images come from the launching Intent. It
 * loads that post's responses from the server with Volley into a RecyclerView, and pull-to-refresh
 * reloads them the same way through refresData. sendComment posts a new response with the user's
 * stored name and username, then reloads the list once the server answers. An image picked from
 * the camera or the gallery arrives in onActivityResult and is turned into Base64 JPEG text in
 * encode_string. The next sent response carries that text.
 */
package org.tordedor.tapemanis.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.mindorks.paracamera.Camera;
import com.volokh.danylo.hashtaghelper.HashTagHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.tordedor.tapemanis.R;
import org.tordedor.tapemanis.adapter.CardAdapterTanggapan;
import org.tordedor.tapemanis.config.ConfigService;
import org.tordedor.tapemanis.model.Tanggapan;
import org.tordedor.tapemanis.utility.ActionDialog;
import org.tordedor.tapemanis.utility.PermissionUtility;

/**
 * Serves as its own pull-to-refresh listener and hashtag click listener.
 */
public class SapaPolisiDetailActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, HashTagHelper.OnHashTagClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private List<Tanggapan> listTanggapan;

    @BindView(R.id.commentText)
    EditText commentText;

    @BindView(R.id.sendCommentImg)
    ImageView sendCommentImg;

    @BindView(R.id.itemJudulPost)
    TextView itemJudulPost;

    @BindView(R.id.itemAuthor)
    TextView itemAuthor;

    @BindView(R.id.itemUsername)
    TextView itemUsername;

    @BindView(R.id.itemTimeAgo)
    TextView itemTimeAgo;

    @BindView(R.id.itemPost)
    TextView itemPost;

    @BindView(R.id.itemAuthorPhoto)
    CircleImageView itemAuthorPhoto;

    @BindView(R.id.itemImg)
    ImageView itemImg;

    @BindView(R.id.itemCamera)
    ImageView itemCamera;

    @BindView(R.id.viewRoot)
    LinearLayout viewRoot;

    @BindView(R.id.contentContainer)
    SwipeRefreshLayout contentContainer;

    @BindView(R.id.imageViewTAnggapan)
    ImageView imageViewTAnggapan;

    @BindView(R.id.itemTidakAdaKomentar)
    TextView itemTidakAdaKomentar;

    private HashTagHelper mTextHashTagHelper;

    /**
     * Filled from the launching Intent's extras in onCreate. post_id also completes the URL used
     * to fetch responses.
     */
    private String post_id, kegiatan, nama, date, nrp, image, judul;
    private String foto_petugas;
    private Uri file_uri;
    /**
     * usernameShare and namaShare identify the sender of each new response. They fall back to "not
     * ava" when nothing is stored.
     */
    private String namaShare, username, usernameShare;
    private String komentar, user_comment_id;
    private String comment;
    /**
     * Base64 text of the image chosen for the next response. It stays empty when no image is
     * picked and is reset after each send.
     */
    private String encode_string = "";
    ProgressDialog progressDialog = null;
    CharSequence[] items = {"Kamera", "Galeri"};
    private Bitmap bitmap;
    /**
     * getData increments it on each fetch, and refresData resets it to 1.
     */
    private int requestCount = 1;
    /**
     * One queue, created in onCreate, carries both the response fetches and the posts.
     */
    private RequestQueue requestQueue;

    Camera camera;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feed_detail);
        //binding dengan butterknife
        ButterKnife.bind(this);

        Intent i = getIntent();
        post_id = i.getStringExtra("post_id");
        kegiatan = i.getStringExtra("konten");
        nama = i.getStringExtra("nama");
        date = i.getStringExtra("tanggal");
        nrp = i.getStringExtra("nrp");
        image = i.getStringExtra("foto");
        judul = i.getStringExtra("judul");
        foto_petugas = i.getStringExtra("foto_petugas");


        setupActionBar(judul);

        SharedPreferences sharedpreferences = getSharedPreferences("myloginapp",
                Context.MODE_PRIVATE);
        usernameShare = sharedpreferences.getString("username", "not ava");
        namaShare = sharedpreferences.getString("nama", "not ava");

        Log.d("imga", post_id);

        // The title is wrapped in double quotes, the author is shown as name (nrp) and the handle
        // as @nrp. For example, nrp "123" shows "@123".
        itemJudulPost.setText("\"" + judul + "\"");
        itemAuthor.setText(nama + " (" + nrp + ")");
        itemUsername.setText("@" + nrp);
        itemTimeAgo.setText(date);
        itemPost.setText(kegiatan);

        // An empty foto extra hides the image view. Any other value is loaded into it with Glide.
        if(!image.equals("")){
            itemImg.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(image)
                    .into(itemImg);
        }else{
            itemImg.setVisibility(View.GONE);
        }

        Glide.with(this)
                .load(foto_petugas)
                .into(itemAuthorPhoto);

        contentContainer.setOnRefreshListener(this);
        //setting list recycler view
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The list and the queue must exist before getData sends the first request. The adapter is
        // attached right after, and Volley delivers responses on the main thread, so no response
        // is handled before that.
        listTanggapan = new ArrayList<>();
        requestQueue = Volley.newRequestQueue(this);
        getData();
        adapter = new CardAdapterTanggapan(listTanggapan, this);
        recyclerView.setAdapter(adapter);

        //parse HashTag
        mTextHashTagHelper = HashTagHelper.Creator.create(getResources().getColor(R.color.colorPrimary), this, '_','$');
        // Colors hashtags in the post text with the primary color and sends taps to
        // onHashTagClicked. '_' and '$' are passed as extra characters.
        mTextHashTagHelper.handle(itemPost);
    }

    @OnClick(R.id.sendCommentImg)
    void sendComment (){
        comment = commentText.getText().toString();

        // Only an exactly empty string is refused, so text made only of spaces is still sent.
        if(comment.equals("")){
            ActionDialog.actionDialog(R.drawable.ic_warning_black_24dp, SapaPolisiDetailActivity.this,
                    "Peringatan!!", R.string.tanggapan_kosong);
        }else{
            // The list is emptied before posting. It is filled again only when the post succeeds
            // and refresData fetches the responses anew, so after a failure it stays empty until a
            // pull to refresh.
            listTanggapan.clear();
            adapter.notifyDataSetChanged();
            addTanggapan(post_id, comment, usernameShare, namaShare, encode_string);
            commentText.setText("");
            // Clearing right after queuing does not affect this post, because getParams reads the
            // image from the foto argument captured at call time.
            encode_string = "";
        }
    }

    @OnClick(R.id.itemCamera)
    void changeImage (){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // which is 0 for "Kamera" and 1 for "Galeri", matching the order of items.
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which){
                    case 0:
                        getFromCamera();
                        break;
                    case 1:
                        getFromGalery();
                        break;
                }
            }
        });
        builder.create().show();
    }

    public void getFromCamera(){
        // A capture starts only when PermissionUtility reports the camera as allowed. Otherwise
        // this method itself does nothing.
        if(PermissionUtility.isCameraAllowed(SapaPolisiDetailActivity.this)){
            // Kept in a field because onActivityResult reads the captured bitmap from this object.
            camera = new Camera.Builder()
                    .resetToCorrectOrientation(true)// it will rotate the camera bitmap to the correct orientation from meta data
                    .setDirectory("sapagarut")
                    .setName("tanggapan_" + System.currentTimeMillis())
                    .setImageFormat("jpeg")
                    .setCompression(75)
                    .setImageHeight(500)// it will try to achieve this height as close as possible maintaining the aspect ratio;
                    .build(this);
            imageViewTAnggapan.setVisibility(View.VISIBLE);
            try {
                // A failure to start the capture is only logged, and the preview that was just
                // shown stays visible.
                camera.takePicture();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public void getFromGalery(){
        // Request code 0 marks a gallery result in onActivityResult.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, 0);
        imageViewTAnggapan.setVisibility(View.VISIBLE);
    }

    private void addTanggapan(final String id, final String tanggapan, final String username,final String nama,final String foto){
        // This dialog cannot be cancelled, so it blocks the screen until the success or error
        // callback dismisses it.
        progressDialog = ProgressDialog.show(SapaPolisiDetailActivity.this, "Kirim data...", "Mohon tunggu...", false, false);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ConfigService.ADD_TANGGAPAN_SAPAPOLISI, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                //Disimissing the progress dialog
                progressDialog.dismiss();
                // On success the response list is reloaded so the new response appears. The
                // server's reply text is only logged.
                refresData();
                Log.d("kegiatan", "message:" + response.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.d("Eror", "message:" + volleyError.toString());
                progressDialog.dismiss();
                Toast.makeText(SapaPolisiDetailActivity.this, volleyError.toString(), Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Sent as form fields of the POST body. foto holds the Base64 image text, or is
                // empty when no image was picked.
                Map<String, String> params = new HashMap<>();
                //Adding parameters
                params.put("id_sapa_polisi", id);
                params.put("nama", nama);
                params.put("username", username);
                params.put("tanggapan", tanggapan);
                params.put("foto", foto);
                return params;
            }
        };
        // Sets a 15-second initial timeout, with Volley's default retry count and backoff
        // multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        //Adding request to the queue
        requestQueue.add(stringRequest);
    }

    private void setupActionBar(String title) {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setTitle(title);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
    }

    @Override
    public void onRefresh() {
        refresData();
        // Turns the spinner off right after the reload is queued. The fetch callbacks also turn it
        // off when they finish.
        contentContainer.setRefreshing(false);
    }

    private void refresData(){
        // Resets the counter and empties the list, so the fetched responses replace the old rows
        // instead of adding to them.
        requestCount = 1;
        listTanggapan.clear();
        adapter.notifyDataSetChanged();
        getData();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    private void enkodeBitmap(Bitmap bitmap, int kualitas){
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Quality runs from 0 to 100, and callers pass 25 to keep the upload small. Base64.DEFAULT
        // output contains line breaks, and it is sent as it is.
        bitmap.compress(Bitmap.CompressFormat.JPEG, kualitas, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream .toByteArray();
        encode_string = Base64.encodeToString(byteArray, Base64.DEFAULT);
        Log.i("Isi fotonya", encode_string );
    }

    private void getData(){
        // The current count goes into the request before being bumped. For example, the first
        // fetch sees 1 and leaves requestCount at 2.
        requestQueue.add(getDataFromServer(requestCount));
        requestCount += 1;
    }

    private JsonArrayRequest getDataFromServer(int requestCount){
        // Turned on when the request is built, before it is even queued.
        contentContainer.setRefreshing(true);
        //Creating a json array request
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(ConfigService.GET_TANGGAPAN_SAPAPOLISI + post_id,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        //Calling method parseData to parse the json response
                        parseData(response);
                        //Hiding the progressbar
                        contentContainer.setRefreshing(false);
                        // A successful load also hides the image preview and forgets file_uri,
                        // clearing what was left from the last send.
                        imageViewTAnggapan.setVisibility(View.GONE);
                        file_uri = null;
                        Log.d("sukses", response.toString());
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        //Hiding the progressbar
                        contentContainer.setRefreshing(false);
                        // Every error, whatever its cause, shows this same message.
                        Toast.makeText(SapaPolisiDetailActivity.this, "No More Items Available", Toast.LENGTH_SHORT).show();
                    }
                });

        //Returning the request
        return jsonArrayRequest;
    }

    private void parseData(JSONArray array){
        // Appends to listTanggapan, so callers clear it first when they want a fresh list.
        for(int i = 0; i<array.length(); i++) {
            Tanggapan tanggapan = new Tanggapan();
            JSONObject json = null;
            try {
                json = array.getJSONObject(i);
                tanggapan.setUser(json.getString("username"));
                tanggapan.setNama(json.getString("nama"));
                tanggapan.setTanggal(json.getString("datecreated"));
                tanggapan.setTanggapan(json.getString("tanggapan"));
                tanggapan.setFoto(json.getString("foto"));
                tanggapan.setFotoPengguna(json.getString("foto_pengguna"));

            } catch (JSONException e) {
                // A missing key ends the reading of that object. The item is still added with
                // whatever fields were set before the failure.
                e.printStackTrace();
            }
            listTanggapan.add(tanggapan);
        }
        // One notification after the loop redraws all the added rows.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onHashTagClicked(String hashTag) {
        Log.v("TAG", "onHashTagClicked [" + hashTag + "]");
        Toast.makeText(this, hashTag, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data){
        Log.d("kode", String.valueOf(requestCode));
        // The preview is made visible before the request code is checked.
        imageViewTAnggapan.setVisibility(View.VISIBLE);
        switch(requestCode) {
            case 0:
                // Only a successful gallery pick is used. The chosen URI is shown directly, and
                // its full bitmap is loaded and re-encoded at quality 25 into encode_string.
                if(resultCode == RESULT_OK){
                    file_uri = data.getData();
                    imageViewTAnggapan.setImageURI(file_uri);
                    try {
                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), file_uri); //Parsing Bitmap format
                        enkodeBitmap(bitmap, 25);

                    } catch (IOException e) {
                        // A failed read is only logged, and encode_string keeps its previous
                        // value.
                        e.printStackTrace();
                    }
                }
                break;
            case Camera.REQUEST_TAKE_PHOTO:
                if(requestCode == Camera.REQUEST_TAKE_PHOTO){
                    Log.d("camera", String.valueOf(requestCode));
                    // camera is null when the page was recreated while the camera app was open
                    bitmap = camera != null ? camera.getCameraBitmap() : null;
                    if(bitmap != null) {
                        imageViewTAnggapan.setImageBitmap(bitmap);
                        enkodeBitmap(bitmap, 25);
                        Log.d("gambar", bitmap.toString());
                    }
                    else {
                        // When no bitmap is available, only a toast is shown and encode_string
                        // keeps its previous value.
                        Toast.makeText(this,"Picture not taken!",Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }
}
