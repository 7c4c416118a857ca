/*
 * Collects agency, activity, purpose, name, address, phone and vehicle count, then posts them with
 * the stored username to one fixed endpoint. onCreate prefills name, address and phone from login
 * preferences and calls getLokasi to fill the Latitude/Longitude strings. Tapping send runs
 * kirimPengaduan, which requires every field and a location fix before calling addPost. addPost
 * builds a form request, shows a blocking progress dialog and refreshes the list fragment on
 * success. No photo is sent, and coordinates gate sending but are not posted.
 */
package org.tordedor.tapemanis.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationListener;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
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
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.mindorks.paracamera.Camera;

import java.util.HashMap;
import java.util.Map;

import org.tordedor.tapemanis.R;
import org.tordedor.tapemanis.config.ConfigService;
import org.tordedor.tapemanis.fragment.FragmentListTurjawali;
import org.tordedor.tapemanis.permisi.PermissionUtility;
import org.tordedor.tapemanis.utility.ActionDialog;
import org.tordedor.tapemanis.utility.GPSTracker;

public class PermohonanTurjawaliAddActivity extends AppCompatActivity implements LocationListener {
    //intent
    String nama, ktp, alamat, kecamatan, desa, id_kecamatan, id_desa;
    /**
     * Phone number from login preferences, used only to prefill editTextHp.
     */
    private String hp;
    @BindView(R.id.editTextInstansi) EditText editTextInstansi;
    @BindView(R.id.editTextKegiatan) EditText editTextKegiatan;
    @BindView(R.id.editTextTujuan) EditText editTextTujuan;
    @BindView(R.id.editTextNama) EditText editTextNama;
    @BindView(R.id.editTextAlamat) EditText editTextAlamat;
    @BindView(R.id.editTextHp) EditText editTextHp;
    @BindView(R.id.editTextKendaraan) EditText editTextKendaraan;

    //foto
    private Bitmap bitmap;
    private Camera camera;
    CharSequence[] items = {"Kamera", "Galeri"};

    @BindView(R.id.buttonKirim)
    Button buttonKirim;

    //gps location
    private Location location;
    private GPSTracker gps;
    private String title, xusername,kategori;
    private RequestQueue requestQueue,requestQueueDesa;
    private ProgressDialog pDialog = null;
    private int requestCount = 1;
    private String Latitude = "",Longitude = "", cekAmbilGambar = "";
    private Uri file_uri;
    private String encode_string = "";

    ProgressDialog progressDialog = null;
    String  iddesaAdd,idkecamatanAdd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_turjawali_add);
        ButterKnife.bind(this);
        Intent intent=getIntent();
        // kategori only builds the title here; a missing extra gives "Permohonan null".
        kategori = intent.getStringExtra("kategori");
        title = intent.getStringExtra("title");
        setupActionBar("Permohonan "+kategori);

        PermissionUtility.chekConnectionDialog(this);


        SharedPreferences preferences= getSharedPreferences("myloginapp", MODE_PRIVATE);
        xusername = preferences.getString("username", "Not Available");
        nama = preferences.getString("nama", "Not Available");
        alamat = preferences.getString("alamat", "Not Available");
        // Missing keys yield "Not Available". That text lands in the fields and passes the
        // non-empty check, so it can be posted unless the user edits it.
        hp = preferences.getString("hp", "Not Available");
        // These are only defaults: kirimPengaduan reads whatever the fields hold at send time, so
        // user edits override the stored profile.
        editTextNama.setText(nama);
        editTextAlamat.setText(alamat);
        editTextHp.setText(hp);
        requestQueue= Volley.newRequestQueue(this);
        // Tries for a fix at startup so coordinates are usually ready before send is tapped.
        getLokasi();
    }
    @OnClick(R.id.buttonKirim)
    void kirimData(){
        kirimPengaduan();
    }
    /**
     * Creates a new tracker each call and stores coordinates as text when available; otherwise it
     * shows the settings alert. Any Throwable is caught, leaving the strings empty.
     */
    public void getLokasi() {
        try {
            gps = new GPSTracker(PermohonanTurjawaliAddActivity.this);
            if (gps.canGetLocation()) {
                Longitude = String.valueOf(gps.getLongitude());
                Latitude = String.valueOf(gps.getLatitude());
            } else {
                gps.showSettingsAlert();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void addPost(String instansi, String kegiatan,  String tujuanKunjungan,String username
            ,String nama ,String alamat,String hp,String idPolres,String jmlKendaraan){
        // Copied into finals so the anonymous request subclass can capture them for getParams.
        final String instansiRequest = instansi;
        final String kegiatanRequest =  kegiatan;
        final String usernameRequest = username;
        final String namaRequest = nama;
        final String tujuanRequest = tujuanKunjungan;
        final String alamatRequest = alamat;
        final String hpRequest = hp;
        final String jmlKendaraaanRequest = jmlKendaraan;
        String url = ConfigService.URL_ADD_TURJAWALI;

        // Indeterminate and not cancelable; only the success or error listener dismisses it.
        progressDialog = ProgressDialog.show(PermohonanTurjawaliAddActivity.this, "Kirim data...", "Mohon tunggu...", false, false);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        // The finish variant of the dialog presumably closes this screen after
                        // acknowledgement.
                        ActionDialog.actionDialogFinish(R.drawable.ic_info, PermohonanTurjawaliAddActivity.this, "Informasi", R.string.sukses_kirim);
                        // Requires the fragment's static instance to be set, otherwise this throws
                        // after a successful post.
                        FragmentListTurjawali.fragmentListTurjawali.onRefresh();
                        Log.d("Eror", "message:" + response.toString());

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        Toast.makeText(PermohonanTurjawaliAddActivity.this, error.toString(), Toast.LENGTH_LONG).show();
                        Log.d("Eror", "message:" + error.toString());
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<String, String>();
                params.put("instansi", instansiRequest);
                params.put("kegiatan", kegiatanRequest);
                params.put("tujuan", tujuanRequest);
                params.put("username", usernameRequest);
                params.put("nama", namaRequest);
                params.put("alamat", alamatRequest);
                params.put("hp", hpRequest);
                // Vehicle count is sent as typed text with no numeric check, e.g. "3" or "tiga".
                params.put("jumlah_kendaraan", jmlKendaraaanRequest);
                // idpolres is always sent as "1" in the body.
                params.put("idpolres", "1");

                return params;
            }
        };
        // 15000 ms per attempt with Volley's default retry count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                15000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        ));
        requestQueue.add(stringRequest);
    }



    /**
     * All seven fields are required after trimming, so whitespace-only entries count as empty.
     */
    private void kirimPengaduan(){
        String instansi = editTextInstansi.getText().toString().trim();
        String kegiatan = editTextKegiatan.getText().toString().trim();
        String tujuan = editTextTujuan.getText().toString().trim();
        String nama = editTextNama.getText().toString().trim();
        String alamat = editTextAlamat.getText().toString().trim();
        String hp = editTextHp.getText().toString().trim();
        String kendaraan = editTextKendaraan.getText().toString().trim();


        if(instansi.equals("") || kegiatan.equals("")|| tujuan.equals("")
                ||nama.equals("") ||alamat.equals("")||hp.equals("") ||kendaraan.equals("")){
            ActionDialog.actionDialog(R.drawable.ic_warning_black_24dp,this,"Peringatan!!!",R.string.data_tidak_lengkap);
        }else {
            // Without coordinates it only retries getLokasi and posts nothing; the user must tap
            // send again.
            if(!Latitude.equals("") && !Longitude.equals("")) {
                addPost(instansi, kegiatan, tujuan, xusername, nama, alamat, hp,"1",kendaraan);
            }else {
                getLokasi();
            }
        }
    }




    /**
     * Assumes the theme supplies a support action bar; otherwise getSupportActionBar returns null
     * and the first call throws.
     */
    private void setupActionBar(String title){
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setTitle(title);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
    }

    /**
     * The up/home arrow enabled in setupActionBar finishes the activity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {
        Longitude = String.valueOf(location.getLongitude());
        Latitude = String.valueOf(location.getLatitude());
    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }
}
