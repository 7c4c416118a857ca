/*
 * Shows one SKCK request, whose details arrive as intent extras, together with the list of
 * responses (tanggapan) fetched from the server, and lets the logged-in user post a new response
 * with an optional photo. onCreate fills the header views and calls getData, which queues a JSON
 * array request; its parseData appends to listTanggapan and notifies the adapter. sendComment
 * clears the list and calls addTanggapan, which POSTs form parameters and, on success, calls
 * refresData to clear and refetch. A photo chosen through changeImage comes back in
 * onActivityResult, which sets the bitmap field and the cekAmbilGambar flag that getParams reads
 * when it builds the POST body.
 */
package org.tordedor.tapemanis.activity;

import android.app.ProgressDialog;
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
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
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
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.mindorks.paracamera.Camera;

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
import org.tordedor.tapemanis.adapter.CustomVolleyRequest;
import org.tordedor.tapemanis.adapter.VerticalSpaceItemDecoration;
import org.tordedor.tapemanis.config.ConfigService;
import org.tordedor.tapemanis.model.Pengaduan;
import org.tordedor.tapemanis.model.Tanggapan;
import org.tordedor.tapemanis.permisi.PermissionUtility;

public class SkckDetailActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.textViewTanggal)
    TextView textViewTanggal;
    @BindView(R.id.textViewPengaduan)
    TextView textViewPengaduan;
    @BindView(R.id.textViewUser)
    TextView textViewUser;
    @BindView(R.id.textViewNama)
    TextView textViewNama;
    @BindView(R.id.itemAuthorPhoto)
    ImageView itemAuthorPhoto;
    @BindView(R.id.imageViewTAnggapan)
    ImageView image;
    @BindView(R.id.imageViewContent)
    ImageView imageView;
    @BindView(R.id.btnKirimTanggapan)
    ImageView btnKirimTanggapan;
    @BindView(R.id.btnCamera)
    ImageView btnCamera;
    /**
     * The index order here is what the switch in changeImage relies on: 0 is the camera and 1 is
     * the gallery.
     */
    CharSequence[] items = {"Kamera", "Galeri"};
    @BindView(R.id.txtTanggapan)
    EditText txtTanggapan;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Holds "", "kamera" or "galery"; getParams encodes the bitmap only for the last two, and a
     * successful post resets it to "".
     */
    private String cekAmbilGambar = "";
    Camera camera;
    private Button btnTanggapan;
    private String id, img, tanggal, user, pengaduan;
    String pemohon, nopol;
    private List<Tanggapan> listTanggapan = new ArrayList<>();
    private Bitmap bitmap;
    private Uri file_uri;
    private String from;
    ProgressDialog progressDialog = null;
    private RequestQueue requestQueue, requestQueueID;
    private String JSON_STRING;
    private ImageLoader imageLoader;
    private List<Pengaduan> listPengaduan;
    ListAdapter adapter;
    private RecyclerView.Adapter adapterRecycler;
    private RecyclerView.LayoutManager layoutManager;
    String encode_string;
    String xusername;
    String namaUser;
    String datacari;
    String pesan = "";
    /**
     * Each getData call increments it, and both refresh paths reset it to 1.
     */
    private int requestCount = 1;
    ProgressDialog loading = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skck_detail);
        ButterKnife.bind(this);
        refreshLayout.setOnRefreshListener(this);
        setupActionBar();
        // The username and name read here are sent with every posted response; "Not Available" is
        // used when the login data is absent.
        SharedPreferences userDetails = this.getSharedPreferences("myloginapp", MODE_PRIVATE);
        xusername = userDetails.getString("username", "Not Available");
        namaUser = userDetails.getString("nama","Not Available");
        Glide.with(this)
                .load(R.drawable.ic_person_black_24dp)
                .into(itemAuthorPhoto);
        imageLoader = CustomVolleyRequest.getInstance(this).getImageLoader();
        //Getting intent
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        img = intent.getStringExtra("foto");
        tanggal = intent.getStringExtra("tanggal");
        user = intent.getStringExtra("user");
        pemohon = intent.getStringExtra("pemohon");
        nopol = intent.getStringExtra("nopol");
        // A missing extra is concatenated as the text "null".
        textViewPengaduan.setText("Pemohon : " + pemohon + "\nNopol : " + nopol );
        textViewTanggal.setText(tanggal);
        // Shows the logged-in user's handle, not the "user" extra read above.
        textViewUser.setText("@" + xusername);
        textViewNama.setText(pemohon);
        Glide.with(this)
                .load(img)
                .into(imageView);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new VerticalSpaceItemDecoration(1));
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        requestQueue = Volley.newRequestQueue(this);
        // The fetch is asynchronous and Volley delivers its response on the main thread after
        // onCreate returns, so adapterRecycler is already set when parseData notifies it.
        getData();
        // After this the activity only mutates listTanggapan and calls notifyDataSetChanged, so
        // the adapter is expected to read this same list.
        adapterRecycler = new CardAdapterTanggapan(listTanggapan, this);
        recyclerView.setAdapter(adapterRecycler);
    }

    @OnClick(R.id.btnKirimTanggapan)
    void sendComment() {
        String comment = txtTanggapan.getText().toString();
        // Only an exactly empty text is rejected; whitespace-only text is still posted.
        if (comment.equals("")) {
            actionDialog("Tanggapan masih kosong");
        } else {
            // Old responses are removed before the post, and the refetch after a successful post
            // refills the list.
            listTanggapan.clear();
            adapterRecycler.notifyDataSetChanged();
            addTanggapan(id, comment, xusername, namaUser);
            // The input is cleared as soon as the request is queued, before any reply arrives.
            txtTanggapan.setText("");
        }
    }

    @OnClick(R.id.btnCamera)
    void changeImage() {

        AlertDialog.Builder builder = new AlertDialog.Builder(SkckDetailActivity.this);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // The item index matches the order of the items array.
                switch (item) {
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

    public void getFromCamera() {


        // Nothing further happens here unless PermissionUtility.isCameraAllowed returns true.
        if (PermissionUtility.isCameraAllowed(this)) {
            // Kept in a field because onActivityResult reads the captured bitmap from this same
            // instance.
            camera = new Camera.Builder()
                    .resetToCorrectOrientation(true)// it will rotate the camera bitmap to the correct orientation from meta data
                    .setDirectory("esiskamling")
                    .setName("tanggapan_" + System.currentTimeMillis())
                    .setImageFormat("jpeg")
                    .setCompression(75)
                    .setImageHeight(500)// it will try to achieve this height as close as possible maintaining the aspect ratio;
                    .build(this);
            // The preview view is shown before any picture has been taken.
            image.setVisibility(View.VISIBLE);
            try {
                camera.takePicture();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public void getFromGalery() {
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // onActivityResult matches the gallery result by request code 0.
        startActivityForResult(intent, 0);
        image.setVisibility(View.VISIBLE);
    }

    /**
     * Stores the Base64 JPEG in encode_string, which getParams then sends. Base64.DEFAULT breaks
     * lines every 76 characters.
     */
    private void enkodeBitmap(Bitmap bitmap, int quality) {

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream);
        byte[] byte_arr = byteArrayOutputStream.toByteArray();
        encode_string = Base64.encodeToString(byte_arr, Base64.DEFAULT);
        Log.i("Isi fotonya", encode_string);

    }

    /**
     * Queues a fetch that appends to listTanggapan without clearing it, so callers that want a
     * fresh list clear it first.
     */
    private void getData() {
        requestQueue.add(getDataFromServer(requestCount));
        requestCount++;
    }

    /**
     * The URL is ConfigService.GET_TANGGAPAN_SKCK followed by the request id. Every failure,
     * including network errors, shows the same toast.
     */
    private JsonArrayRequest getDataFromServer(int requestCount) {
        //Creating a json array request
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(ConfigService.GET_TANGGAPAN_SKCK + id,
                new Response.Listener<JSONArray>() {

                    @Override
                    public void onResponse(JSONArray response) {

                        parseData(response);

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(SkckDetailActivity.this, "No More Items Available", Toast.LENGTH_SHORT).show();
            }
        });
        return jsonArrayRequest;
    }

    /**
     * Adds one Tanggapan for each array element. A JSONException is only logged, and the partly
     * filled object is still added: an element that lacks "foto" yields an entry with user, name,
     * date and text set and no photo.
     */
    private void parseData(JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            Tanggapan tanggapan = new Tanggapan();
            JSONObject json = null;
            try {
                json = array.getJSONObject(i);
                tanggapan.setUser(json.getString("username"));
                tanggapan.setNama(json.getString("nama"));
                tanggapan.setTanggal(json.getString("datecreated"));
                tanggapan.setTanggapan(json.getString("tanggapan"));
                tanggapan.setFoto(json.getString("foto"));
            } catch (JSONException e) {
                e.printStackTrace();
            }


            listTanggapan.add(tanggapan);
        }
        // The adapter is notified once for the whole batch.
        adapterRecycler.notifyDataSetChanged();
    }

    /**
     * The progress dialog cannot be cancelled and stays up until one of the two listeners
     * dismisses it.
     */
    private void addTanggapan(final String id, final String tanggapan, final String username, final String nama) {

        progressDialog = ProgressDialog.show(this,"Kirim data...","Mohon tunggu...",false,false);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ConfigService.ADD_TANGGAPAN_SKCK, new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response) {
                // Any successful HTTP reply counts as success; the response body is only logged.
                progressDialog.dismiss();
                // Reset so that the next post does not resend the same photo unless a new one is
                // picked.
                cekAmbilGambar = "";
                refresData();
                Log.d("succes", "message:" + response.toString());
            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("Eror", "message:" + error.toString());
                        progressDialog.dismiss();
                        Toast.makeText(SkckDetailActivity.this, error.toString(), Toast.LENGTH_LONG).show();
                    }
                }) {
            // Volley calls this while it builds the request body, so the bitmap is compressed at
            // send time. For example, after a gallery pick the flag is "galery" and the photo is
            // sent as JPEG at quality 25; with no pick, "foto" is sent empty.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                if (cekAmbilGambar.equals("kamera")) {
                    enkodeBitmap(bitmap, 25);
                } else if (cekAmbilGambar.equals("galery")) {
                    enkodeBitmap(bitmap, 25);
                } else {
                    encode_string = "";
                }
                Map<String, String> params = new HashMap<String, String>();
                params.put("id_skck", id);
                params.put("nama", nama);
                params.put("username", username);
                params.put("tanggapan", tanggapan);
                params.put("foto", encode_string);
                return params;
            }
        };

        // Sets a 15000 ms timeout and keeps Volley's default retry count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                15000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Posts use the field requestQueue that fetches the list.
        requestQueue.add(stringRequest);
    }

    /**
     * The OK listener is empty; pressing the button just closes the dialog.
     */
    private void actionDialog(String msg) {
        AlertDialog.Builder alerDialog = new AlertDialog.Builder(SkckDetailActivity.this);
        alerDialog.setMessage(msg);
        alerDialog.setNeutralButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alerDialog.show();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home/up arrow enabled in setupActionBar closes the activity.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("kode", String.valueOf(requestCode));
        switch (requestCode) {
            // Gallery result. If getBitmap throws, neither bitmap nor cekAmbilGambar changes, so a
            // previous pick would still be the one sent. A cancelled pick changes nothing,
            // although the preview was already made visible.
            case 0:
                if (resultCode == RESULT_OK) {
                    file_uri = data.getData();
                    image.setImageURI(file_uri);
                    try {
                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), file_uri);
                        cekAmbilGambar = "galery";
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            // resultCode is not read here; a null bitmap marks a capture that produced nothing.
            case Camera.REQUEST_TAKE_PHOTO:
                if (requestCode == Camera.REQUEST_TAKE_PHOTO) {
                    Log.d("kamera", String.valueOf(requestCode));
                    // camera is null when the page was recreated while the camera app was open
                    bitmap = camera != null ? camera.getCameraBitmap() : null;
                    Log.d("gambar", String.valueOf(bitmap));
                    if (bitmap != null) {

                        image.setImageBitmap(bitmap);
                    } else {
                        Toast.makeText(this, "Picture not taken!", Toast.LENGTH_SHORT).show();
                    }
                    // without a picture nothing is encoded when sending
                    cekAmbilGambar = bitmap != null ? "kamera" : "";
                }
                break;
        }
    }

    /**
     * The spinner is turned off right away, not when the new data arrives.
     */
    @Override
    public void onRefresh() {

        listTanggapan.clear();
        adapterRecycler.notifyDataSetChanged();
        requestCount = 1;
        getData();
        refreshLayout.setRefreshing(false);
    }

    /**
     * Unlike onRefresh, this does not notify the adapter after clearing; the list only redraws
     * when parseData runs.
     */
    private void refresData() {
        requestCount = 1;
        listTanggapan.clear();
        getData();
    }

    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();

        actionBar.setDisplayUseLogoEnabled(false);
        // The title is fixed text, not taken from the intent.
        actionBar.setTitle("STNK Online");

        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
    }
}
