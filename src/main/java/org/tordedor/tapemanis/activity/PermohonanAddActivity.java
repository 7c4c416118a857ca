/*
 * Collects an ID number, plate number, address and a photo, then posts them with the stored
 * username as one form request. The "kategori" intent extra chooses the endpoint and titles the
 * screen. onCreate reads extras and login preferences, builds the Volley queue and calls getLokasi
 * to fill the Latitude/Longitude strings. Tapping the image offers camera or gallery, and
 * onActivityResult stores the chosen picture in bitmap. Tapping send runs kirimPengaduan, which
 * checks fields, photo and coordinates before addPost. addPost JPEG-encodes the bitmap to Base64
 * only when Volley asks for the params. Coordinates gate sending but are not among the posted
 * params.
 */
package org.tordedor.tapemanis.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationListener;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Button;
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
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.mindorks.paracamera.Camera;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.tordedor.tapemanis.R;
import org.tordedor.tapemanis.config.ConfigService;
import org.tordedor.tapemanis.fragment.FragmentListBPKB;
import org.tordedor.tapemanis.fragment.FragmentListSTNK;
import org.tordedor.tapemanis.permisi.PermissionUtility;
import org.tordedor.tapemanis.utility.ActionDialog;
import org.tordedor.tapemanis.utility.GPSTracker;

/**
 * Fields here carry state between callbacks: bitmap and cekAmbilGambar are set in
 * onActivityResult, Latitude/Longitude in getLokasi, and all are read later by kirimPengaduan and
 * addPost.
 */
public class PermohonanAddActivity extends AppCompatActivity implements LocationListener {
    //intent
    String nama, ktp, alamat, kecamatan, desa, id_kecamatan, id_desa;
    @BindView(R.id.editTextKTP)
    TextView editTextKTP;
    @BindView(R.id.editTextNopol) TextView editTextNopol;
    @BindView(R.id.editTextAlamat) TextView editTextAlamat;

    //foto
    private Bitmap bitmap;
    /**
     * Kept as a field because takePicture only launches the capture, and the bitmap is read back
     * from this same instance in onActivityResult.
     */
    private Camera camera;
    /**
     * Order matters: index 0 triggers getFromCamera and index 1 triggers getFromGalery in the
     * chooser's switch.
     */
    CharSequence[] items = {"Kamera", "Galeri"};
    @BindView(R.id.imageView) ImageView image;
    @BindView(R.id.itemFoto) TextView itemFoto;

    @BindView(R.id.buttonKirim) Button buttonKirim;

    //gps location
    private Location location;
    private GPSTracker gps;
    private String title, xusername,kategori;
   private RequestQueue requestQueue,requestQueueDesa;
    private ProgressDialog pDialog = null;
    private int requestCount = 1;
    /**
     * An empty Latitude or Longitude means no fix yet, and kirimPengaduan refuses to post until
     * both are non-empty; cekAmbilGambar records "galery" or "kamera".
     */
    private String Latitude = "",Longitude = "", cekAmbilGambar = "";
    private Uri file_uri;
    /**
     * Written by enkodeBitmap as a side effect and read immediately afterwards in getParams.
     */
    private String encode_string = "";

    ProgressDialog progressDialog = null;
    String  iddesaAdd,idkecamatanAdd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skck_add);
        ButterKnife.bind(this);
        Intent intent=getIntent();
        // A missing extra leaves kategori null, giving the title "Permohonan null" and an
        // exception at kategori.equals in addPost.
        kategori = intent.getStringExtra("kategori");
        title = intent.getStringExtra("title");
        setupActionBar("Permohonan "+kategori);
        itemFoto.setText("FOTO "+kategori);
        PermissionUtility.chekConnectionDialog(this);

       // Absent keys fall back to "Not Available", and that text is what gets sent as the
       // username.
       SharedPreferences preferences= getSharedPreferences("myloginapp", MODE_PRIVATE);
        xusername = preferences.getString("username", "Not Available");
        nama = preferences.getString("nama", "Not Available");
        alamat = preferences.getString("alamat", "Not Available");

        requestQueue= Volley.newRequestQueue(this);

        // Tries for a fix at startup so coordinates are usually ready by the time the user taps
        // send.
        getLokasi();
    }
    @OnClick(R.id.imageView)
    void ambilGambar(){
        // Shows a plain list dialog; choosing an item starts a camera or gallery activity whose
        // result comes back through onActivityResult.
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
            /* To run the dialog box */
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @OnClick(R.id.buttonKirim)
    void kirimData(){
        kirimPengaduan();
    }
    /**
     * Builds a new GPSTracker on each call. When a location is available, both coordinates are
     * stored as text, e.g. a latitude of -6.2 becomes "-6.2". Otherwise it shows the settings
     * alert and leaves the strings unchanged. Any Throwable is caught, so a failure just leaves
     * them empty.
     */
    public void getLokasi() {
        try {
            gps = new GPSTracker(PermohonanAddActivity.this);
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

    public void getFromGalery(){
        // Request code 0 is what onActivityResult matches to take the gallery branch.
        Intent intent = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent,0);
    }

    public void getFromCamera(){

        // Without camera permission nothing happens and no message is shown.
        if(PermissionUtility.isCameraAllowed(this)){
            // The timestamp in the name gives each capture its own file. Compression 50 and height
            // 500 shrink the saved image before it is re-encoded at quality 25 on send.
            camera = new Camera.Builder()
                    .resetToCorrectOrientation(true)// it will rotate the camera bitmap to the correct orientation from meta data
                    .setDirectory("ajak")
                    .setName("visitor_"+ System.currentTimeMillis())
                    .setImageFormat("jpeg")
                    .setCompression(50)
                    .setImageHeight(500)// it will try to achieve this height as close as possible maintaining the aspect ratio;
                    .build(this);

            try{
                // Only launches the capture; the result arrives later in onActivityResult under
                // Camera.REQUEST_TAKE_PHOTO.
                camera.takePicture();
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){

        Log.d("kode", String.valueOf(requestCode));
        // Gallery branch. A cancelled pick (resultCode not OK) leaves bitmap and cekAmbilGambar as
        // they were.
        if(requestCode == 0){
            if(resultCode == RESULT_OK){
                //Photo udah dipilih dari galery
                //ambil URI tempat gambar disimpan

                file_uri = data.getData();

                //set gambagImageView sesuai dengan URI gambar di galery
                image.setImageURI(file_uri);
                //proses enkode data
                try{
                    //proses mengambil gambar dari HP berikut spesifikasi gambarnya(tempat gambar disimpan)
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(),file_uri);
                    // Set only after decoding succeeds. On IOException the preview still shows the
                    // URI, but bitmap keeps its earlier value, possibly null.
                    cekAmbilGambar= "galery";
                }
                catch (IOException e){
                    e.printStackTrace();
                }
            }
        }
        else if(requestCode == Camera.REQUEST_TAKE_PHOTO){
            if(requestCode == Camera.REQUEST_TAKE_PHOTO){
                Log.d("kamera", String.valueOf(requestCode));
                // Here resultCode is not consulted. A null bitmap shows the toast and clears any
                // earlier photo, so kirimPengaduan will refuse to send until a new one is chosen.
                bitmap = camera.getCameraBitmap();
                if(bitmap != null){
                    image.setImageBitmap(bitmap);
                    Log.d("gambar",bitmap.toString());
                }
                else {
                    Toast.makeText(this,"Picture not taken!",Toast.LENGTH_SHORT).show();
                }
                // Set even when the capture produced no bitmap.
                cekAmbilGambar="kamera";
            }
        }
    }

    /**
     * Arguments are copied into finals so the anonymous request subclass below can capture them.
     */
    private void addPost(String noKTP, String noPol,  String alamatLengkap,String xusername){
        final String no_ktp = noKTP;
        final String no_pol =  noPol;
        final String user = xusername;
        final String alamat = alamatLengkap;
        String url = "";
        // The match is exact and case-sensitive: only "STNK" picks the STNK URL, and every other
        // value, including "stnk", goes to the BPKB URL.
        if(kategori.equals("STNK")) {
             url = ConfigService.URL_ADD_STNK;
        }else {
             url = ConfigService.URL_ADD_BPKB;
        }
        // The two false flags make the dialog indeterminate and not cancelable, so only the
        // success or error listener below can close it.
        progressDialog = ProgressDialog.show(PermohonanAddActivity.this, "Kirim data...", "Mohon tunggu...", false, false);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        // The finish variant of the dialog presumably closes this screen after the
                        // user acknowledges it.
                        ActionDialog.actionDialogFinish(R.drawable.ic_info, PermohonanAddActivity.this, "Informasi", R.string.sukses_kirim);
                        if(kategori.equals("STNK")) {
                            // The fragment's static instance must be set, or this refresh throws
                            // after a successful post.
                            FragmentListSTNK.fragmentListSTNK.onRefresh();
                        }else {
                            FragmentListBPKB.fragmentListBPKB.onRefresh();
                        }
                        Log.d("Eror", "message:" + response.toString());

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        // Shows the raw VolleyError text, e.g. a timeout after the 15 s limit set
                        // below.
                        Toast.makeText(PermohonanAddActivity.this, error.toString(), Toast.LENGTH_LONG).show();
                        Log.d("Eror", "message:" + error.toString());
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                // Both branches encode at JPEG quality 25, so the photo's source does not change
                // the payload.
                if (cekAmbilGambar.equals("kamera")) {
                    enkodeBitmap(bitmap, 25);

                } else {
                    enkodeBitmap(bitmap, 25);
                }

                Map<String, String> params = new HashMap<String, String>();
                params.put("ktp", no_ktp);
                params.put("nopol", no_pol);
                params.put("username", user);
                params.put("alamat", alamat);
                // idpolres is always sent as "1".
                params.put("idpolres", "1");
                params.put("foto", encode_string);

                return params;
            }
        };
        // Each attempt waits 15000 ms before timing out, with Volley's default retry count and
        // backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                15000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        ));
        requestQueue.add(stringRequest);
    }


    /**
     * Returns nothing and stores the result in encode_string instead. Base64.DEFAULT inserts line
     * breaks into the output. A null bitmap would throw here, which kirimPengaduan prevents by
     * checking bitmap first.
     */
    private void enkodeBitmap(Bitmap bitmap, int pilih) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        //kompresi format bitmap bisa kita ubah-ubah ..
        bitmap.compress(Bitmap.CompressFormat.JPEG, pilih, byteArrayOutputStream);

        //proses convert ke byte array dengan default 0
        byte[] array_gambar = byteArrayOutputStream.toByteArray();

        //enkode base 64
        encode_string = Base64.encodeToString(array_gambar, Base64.DEFAULT);
        Log.i("Isi fotonya", encode_string);

    }
    /**
     * Checks run in order: text fields, then photo, then coordinates, and only the first failure
     * is reported. Values are trimmed, so whitespace-only input counts as empty.
     */
    private void kirimPengaduan(){
        String no_ktp = editTextKTP.getText().toString().trim();
        String no_pol = editTextNopol.getText().toString().trim();
        String alamat = editTextAlamat.getText().toString().trim();


        if(no_ktp.equals("") || no_pol.equals("")
                ||alamat.equals("")){
            ActionDialog.actionDialog(R.drawable.ic_warning_black_24dp,this,"Peringatan!!!",R.string.data_tidak_lengkap);
        }else if(bitmap == null){
            ActionDialog.actionDialog(R.drawable.ic_warning_black_24dp,this,"Peringatan!!!",R.string.foto_kosong);
        }else {
            // Without coordinates it only retries getLokasi and posts nothing, so the user must
            // tap send again once a fix exists.
            if(!Latitude.equals("") && !Longitude.equals("")) {
                addPost(no_ktp, no_pol, alamat,xusername);
            }else {
                getLokasi();
            }
        }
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
    /**
     * Assumes the theme provides a support action bar; getSupportActionBar returning null would
     * throw on the first call.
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
     * The up/home arrow enabled in setupActionBar simply finishes the activity.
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
}
