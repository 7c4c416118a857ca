/*
 * Shows one post passed in through the launching Intent, lists its Tanggapan replies fetched from
 * the server, and lets the user post a new reply with an optional photo. onCreate fills the header
 * from Intent extras and reads the logged-in user's name from shared preferences. getData then
 * queues a JSON array request, and parseData appends each returned item to listTanggapan, which
 * the adapter displays. A photo picked from the camera or gallery arrives in onActivityResult and
 * is stored as Base64 in encode_string; addTanggapan posts it with the text. A swipe refresh, or a
 * successful post, clears the list and fetches it again.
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
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import org.tordedor.tapemanis.config.ConfigService;
import org.tordedor.tapemanis.adapter.CardAdapterTanggapan;
import org.tordedor.tapemanis.adapter.VerticalSpaceItemDecoration;
import org.tordedor.tapemanis.model.Tanggapan;
import org.tordedor.tapemanis.permisi.PermissionUtility;
import org.tordedor.tapemanis.utility.ActionDialog;
import org.tordedor.tapemanis.utility.DateFormatCustom;

public class SapaWargaDetailActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.btnCamera)
    ImageView btnCamera;
    @BindView(R.id.btnKirimTanggapan)
    ImageView btnKirimTanggapan;
    Camera camera;
    @BindView(R.id.imageViewTAnggapan)
    ImageView image;
    @BindView(R.id.imageViewContent)
    ImageView imageView;
    @BindView(R.id.itemAuthorPhoto)
    CircleImageView itemAuthorPhoto;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.textViewNama)
    TextView textViewNama;
    @BindView(R.id.textViewPengaduan)
    TextView textViewPengaduan;
    @BindView(R.id.textViewTanggal)
    TextView textViewTanggal;
    @BindView(R.id.textViewUser)
    TextView textViewUser;
    @BindView(R.id.txtTanggapan)
    EditText txtTanggapan;
    /**
     * The order matters: changeImage's switch maps index 0 to the camera and 1 to the gallery.
     */
    CharSequence[] items = {"Kamera", "Galeri"};
    private String cekAmbilGambar = "";
    private RecyclerView.Adapter adapterRecycler;
    private Bitmap bitmap;
    private Uri file_uri;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * The adapter holds this same list instance, so it is only mutated in place and followed by a
     * notify, never replaced.
     */
    private List<Tanggapan> listTanggapan = new ArrayList<>();
    String namaUser, xusername;
    /**
     * Base64 JPEG of the last chosen photo. It stays empty when no photo was picked and is sent as
     * the foto parameter either way.
     */
    String encode_string = "";
    private int requestCount = 1;
    private RequestQueue requestQueue;
    private String id, img, pengaduan, tanggal, foto_pengguna, user, from, namaUserAsli;
    ProgressDialog progressDialog = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pengaduan_detail);
        // Must follow setContentView, because the bound ids are looked up in the view tree that
        // call creates; the @OnClick methods are connected here too.
        ButterKnife.bind(this);

        refreshLayout.setOnRefreshListener(this);

        Intent intent = getIntent();
        id = intent.getStringExtra("post_id");
        img = intent.getStringExtra("foto");
        pengaduan = intent.getStringExtra("konten");
        tanggal = intent.getStringExtra("tanggal");
        user = intent.getStringExtra("username");
        namaUserAsli = intent.getStringExtra("nama");
        foto_pengguna = intent.getStringExtra("foto_pengguna");
        setupActionBar(namaUserAsli + " : " + pengaduan);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        SharedPreferences sharedPreferences = getSharedPreferences("myloginapp", Context.MODE_PRIVATE);
        // Falls back to "Not Available" when no login was stored, and these values are then posted
        // as the reply's author.
        xusername = sharedPreferences.getString("username", "Not Available");
        namaUser = sharedPreferences.getString("nama", "Not Available");

        Glide.with(this).load(foto_pengguna).into(itemAuthorPhoto);
        textViewPengaduan.setText(pengaduan);
        textViewTanggal.setText(DateFormatCustom.getDateTtime(tanggal));
        textViewUser.setText("@" + user);
        textViewNama.setText(namaUserAsli);
        Glide.with(this).load(img).into(imageView);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new VerticalSpaceItemDecoration(1));
        recyclerView.setHasFixedSize(true);


        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        requestQueue = Volley.newRequestQueue(this);

        // getData runs before the adapter exists. This relies on Volley delivering the response
        // later on the main thread, after adapterRecycler has been set, because parseData notifies
        // it.
        getData();

        adapterRecycler = new CardAdapterTanggapan(listTanggapan,this);
        recyclerView.setAdapter(adapterRecycler);
    }

    @OnClick(R.id.btnKirimTanggapan)
    void sendComment() {
        String komentar = txtTanggapan.getText().toString();
        // Only an exactly empty string is rejected; whitespace-only text is still sent.
        if (komentar.equals("")) {
            ActionDialog.actionDialog(R.drawable.ic_warning_black_24dp, this, "Peringatan!!", R.string.tanggapan_kosong);
        } else {
            // The list is emptied before the post goes out, and refresData reloads it from the
            // server only when the post succeeds.
            listTanggapan.clear();
            adapterRecycler.notifyDataSetChanged();
            addTanggapan(id, komentar, xusername, namaUser);
            txtTanggapan.setText("");
        }
    }


    @OnClick(R.id.btnCamera)
    void changeImage() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                switch (i) {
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
        // Without camera permission the tap does nothing here.
        if (PermissionUtility.isCameraAllowed(this)) {
            // A timestamped name gives each capture a distinct file; the image is saved as JPEG
            // with compression 75 and a height of 500.
            camera = new Camera.Builder()
                    .resetToCorrectOrientation(true)
                    .setDirectory("sapagarut")
                    .setName("tanggapan_" + System.currentTimeMillis())
                    .setImageFormat("jpeg")
                    .setCompression(75)
                    .setImageHeight(500)
                    .build(this);
            image.setVisibility(View.VISIBLE);
            try {
                // The captured image comes back through onActivityResult, in its
                // Camera.REQUEST_TAKE_PHOTO branch.
                camera.takePicture();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void getFromGalery() {

        // Request code 0 is the value onActivityResult's gallery branch matches on.
        startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 0);
        image.setVisibility(View.VISIBLE);
    }

    /**
     * Compresses to JPEG at the given quality (callers pass 25 on Bitmap.compress's 0–100 scale)
     * and Base64-encodes it with DEFAULT flags, which wrap lines. The result is stored in
     * encode_string rather than returned, so getParams can read it later.
     */
    private void enkodeBitmap(Bitmap bitmap, int quality) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream);
        byte[] imageBytes = byteArrayOutputStream.toByteArray();
        encode_string = android.util.Base64.encodeToString(imageBytes, Base64.DEFAULT);
        Log.i("Isi fotonya", encode_string);
    }


    private void getData() {
        //Creating a json array request
        JsonArrayRequest jsonArrayRequest = getDataFromServer();

        requestQueue.add(jsonArrayRequest);
        requestCount++;
    }

    private JsonArrayRequest getDataFromServer() {


        // The post id is appended directly to the endpoint constant with no separator.
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(ConfigService.GET_TANGGAPAN_SAPAWARGA+id,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        //Calling method parseData to parse the json response
                        parseData(response);
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any error, including a network failure, shows this same message.
                        Toast.makeText(SapaWargaDetailActivity.this, "No More Items Available", Toast.LENGTH_SHORT).show();
                    }
                });

        return jsonArrayRequest;
    }

    private void parseData(JSONArray array) {
        // If a key is missing, the JSONException is caught after the earlier setters have run, and
        // the partly filled Tanggapan is still added as a row.
        for (int i = 0; i < array.length(); i++) {
            Tanggapan tanggapan = new Tanggapan();
            JSONObject json = null;
            try {
                //Getting json
                json = array.getJSONObject(i);

                tanggapan.setUser(json.getString("username"));
                tanggapan.setNama(json.getString("nama"));
                tanggapan.setTanggal(json.getString("datecreated"));
                tanggapan.setTanggapan(json.getString("tanggapan"));
                tanggapan.setFoto(json.getString("foto"));
                tanggapan.setFotoPengguna(json.getString("foto_pengguna"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            listTanggapan.add(tanggapan);
        }
        // A single notify covers the whole batch.
        adapterRecycler.notifyDataSetChanged();
    }

    private void addTanggapan(final String id, final String tanggapan, final String username, final String nama) {
        /**
         * Progress Dialog for User Interaction
         */
        progressDialog = ProgressDialog.show(this, "Kirim data...", "Mohon tunggu...", false, false);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, ConfigService.ADD_TANGGAPAN_SAPAWARGA,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        // Clearing the photo and hiding the preview keeps the next reply from
                        // resending the same image.
                        encode_string = "";
                        image.setVisibility(View.GONE);
                        refresData();

                        Log.d("pengaduan", "message:" + response.toString());
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    /* If somethings is wrong with connection, this code will executed */
                        Log.d("Eror", "message:" + error.toString());
                        progressDialog.dismiss();
                        // On error, encode_string and the preview are kept, so sending again
                        // reuses the photo; the list stays empty until a refresh.
                        Toast.makeText(SapaWargaDetailActivity.this, error.toString(), Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("id_sapa_warga", id);
                params.put("nama", nama);
                params.put("username", username);
                params.put("tanggapan", tanggapan);
                params.put("foto", encode_string);
                return params;
            }
        };
        // Each attempt times out after 15000 ms; the retry count and backoff use Volley's
        // defaults.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("kode", String.valueOf(requestCode));
        switch (requestCode) {
            case 0:
                if (resultCode == RESULT_OK) {
                    // The preview is set straight from the picked URI, while a separate bitmap is
                    // decoded from it for upload.
                    file_uri = data.getData();
                    image.setImageURI(file_uri);
                    try {
                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), file_uri);
                        enkodeBitmap(bitmap, 25);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case Camera.REQUEST_TAKE_PHOTO:
                if (requestCode == Camera.REQUEST_TAKE_PHOTO) {
                    Log.d("kamera", String.valueOf(requestCode));
                    // camera is null when getFromCamera did not build one in this instance, and
                    // that case falls to the toast.
                    bitmap = camera != null ? camera.getCameraBitmap() : null;
                    Log.d("gambar", String.valueOf(bitmap));
                    if (bitmap != null) {
                        image.setImageBitmap(bitmap);
                        enkodeBitmap(bitmap, 25);
                    } else {
                        Toast.makeText(this, "Picture not taken!", Toast.LENGTH_SHORT).show();
                    }
                }
            default:
                break;
        }
    }


    @Override
    public void onRefresh() {
        // Clearing and notifying before the fetch keeps parseData's appends from duplicating rows.
        listTanggapan.clear();
        adapterRecycler.notifyDataSetChanged();
        requestCount = 1;
        getData();
        // Turns the spinner off immediately rather than when the data arrives.
        refreshLayout.setRefreshing(false);

    }

    /**
     * Does the same reload as onRefresh without touching the spinner; it runs after a post
     * succeeds.
     */
    private void refresData() {
        requestCount = 1;
        listTanggapan.clear();
        adapterRecycler.notifyDataSetChanged();
        getData();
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
}
