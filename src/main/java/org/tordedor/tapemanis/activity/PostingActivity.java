/*
 * Form for writing a post with an optional photo and the device's coordinates, sent as a POST to
 * ConfigService.POST_ADD_SAPAWARGA with Volley. onCreate reads the user's name, username and photo
 * from the "myloginapp" preferences and asks GPSTracker for a position. ambilGambar lets the user
 * pick camera or gallery; onActivityResult turns the result into a bitmap and enkodeBitmap keeps
 * it as Base64 JPEG text in encode_string. posting checks the text and the coordinates, then
 * addPost sends the form. cekStatusPost, set only after a successful send, decides whether back or
 * Up leaves at once or asks first.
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
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.mindorks.paracamera.Camera;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.tordedor.tapemanis.R;
import org.tordedor.tapemanis.config.ConfigService;
import org.tordedor.tapemanis.utility.ActionDialog;
import org.tordedor.tapemanis.utility.GPSTracker;
import org.tordedor.tapemanis.utility.PermissionUtility;

public class PostingActivity extends AppCompatActivity implements LocationListener {

    @BindView(R.id.contentEditText)
    EditText contentEditText;

    @BindView(R.id.choicePostImg)
    ImageView mChoicePostImg;

    @BindView(R.id.itemAuthorPhoto)
    CircleImageView itemAuthorPhoto;

    @BindView(R.id.imageViewPost)
    ImageView imageViewPost;

    @BindView(R.id.sendPost)
    ImageView sendPost;

    @BindView(R.id.rootVIew)
    LinearLayout rootVIew;

    @BindView(R.id.itemAuthor)
    TextView itemAuthor;

    @BindView(R.id.itemUsername)
    TextView itemUsername;

    /**
     * Created only in getFromCamera; onActivityResult reads its bitmap when the camera request
     * code comes back.
     */
    private Camera camera;

    private GPSTracker gps;

    private Bitmap bitmap;
    private Location location ;
    /**
     * Content URI of the image picked from the gallery, set only in the gallery branch of
     * onActivityResult.
     */
    private Uri file_uri;

    /**
     * Shown by addPost and dismissed by both its success and error listeners.
     */
    ProgressDialog progressDialog = null ;

    /**
     * Order matters: index 0 runs the camera and index 1 the gallery in the switch of ambilGambar.
     */
    CharSequence[] items = {"Camera", "Galery"};
    CharSequence[] categoryItems = {"Polisi", "Lakalantas", "Wisata", "Kuliner"};

    private String cekAmbilGambar = "";
    String kategori;
    private String usernameShare;
    private String namaUserShare;
    private String fotoUserShare;
    /**
     * Stays empty until an image is picked, so a post without a picture sends an empty "foto"
     * value.
     */
    private String encode_string = "";
    private String categoryid = "1";
    /**
     * True only after the server answered a send; read by cekPost.
     */
    private boolean cekStatusPost = false;
    /**
     * An empty string marks a coordinate as unknown; posting tests for exactly this.
     */
    private String latitude = "" ;
    private String longitude = "" ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_post_dialog);
        ButterKnife.bind(this);

        // Used as the action bar title; a missing extra gives null.
        kategori = getIntent().getStringExtra("kategori");
        this.setupActionBar(kategori);

        SharedPreferences sharedPreferences = getSharedPreferences("myloginapp",
                MODE_PRIVATE);
        // Missing keys fall back to "not ava", which is then shown, for example "@not ava" as the
        // username.
        usernameShare = sharedPreferences.getString("username", "not ava");
        namaUserShare = sharedPreferences.getString("nama", "not ava");
        fotoUserShare = sharedPreferences.getString("foto", "not ava");

        itemAuthor.setText(namaUserShare);
        itemUsername.setText("@"+usernameShare);
        // Tries for coordinates early so posting usually finds them already set.
        getLokasi();

        // Loads the stored photo value into the round author image.
        Glide.with(this)
                .load(fotoUserShare)
                .into(itemAuthorPhoto);
    }

    @OnClick(R.id.sendPost)
    void posting() {
        String konten = contentEditText.getText().toString();

        // Empty text only shows a warning; nothing is sent.
        if (konten.equals("")) {
            ActionDialog.actionDialog(R.drawable.ic_warning_black_24dp, PostingActivity.this, "Peringatan!!!", R.string.data_tidak_lengkap);
        }else {
            if(latitude.equals("") || longitude.equals("")){
                // One more attempt at the position before refusing to send.
                getLokasi();
            }
            // Still no coordinates after the retry, so the user is warned and no request is made.
            if(latitude.equals("") || longitude.equals("")){
                ActionDialog.actionDialog(R.drawable.ic_warning_black_24dp, PostingActivity.this, "Peringatan!!!", R.string.latlong);
            }else{
                addPost(konten, latitude,longitude, usernameShare, namaUserShare);
            }
        }
    }

    @OnClick(R.id.choicePostImg)
    void ambilGambar() {
        AlertDialog.Builder builder = new AlertDialog.Builder(PostingActivity.this);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the tapped index in items.
                switch (which) {
                    case 0:
                        getFromCamera();
                        break;
                    case 1:
                        getFromGalery();
                        break;
                    default:
                        break;
                }
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public void getFromCamera() {
        // When isCameraAllowed returns false this method does nothing further.
        if (PermissionUtility.isCameraAllowed(PostingActivity.this)) {
            // JPEG named "visitor_" plus the current milliseconds in the "poskamling" directory,
            // at compression 50 and height 500; the result arrives in onActivityResult under
            // Camera.REQUEST_TAKE_PHOTO.
            camera = new Camera.Builder()
              .resetToCorrectOrientation(true)
              .setDirectory("poskamling")
              .setName("visitor_" + System.currentTimeMillis())
              .setImageFormat("jpeg")
              .setCompression(50)
              .setImageHeight(500)
              .build(PostingActivity.this);

            try {
                // Exceptions from starting the camera are only logged.
                camera.takePicture();
            } catch (Exception e) {
               e.printStackTrace();
            }
        }
    }

    public void getLokasi(){
        try {
            // Coordinates become text through String.valueOf, so a latitude of -6.2 is stored as
            // "-6.2"; when no location is available the settings prompt is shown and the fields
            // keep their earlier values.
            gps = new GPSTracker(PostingActivity.this);
            if(gps.canGetLocation()) {
                longitude = String.valueOf(gps.getLongitude());
                latitude = String.valueOf(gps.getLatitude());

            } else {
                gps.showSettingsAlert();
            }
        } catch (Throwable t) {
            // Any Throwable here is logged and leaves the coordinates unchanged.
            t.printStackTrace();
        }
    }

    public void getFromGalery() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Request code 0 is how onActivityResult tells a gallery result from a camera one.
        startActivityForResult(intent, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
      /**
       * Kode 0 = Galery
       * Kode 1234 = Camera
       */

        Log.d("kode", String.valueOf(requestCode));

        if (requestCode == 0) {
            // A cancelled pick leaves the earlier image and encode_string as they were.
            if (resultCode == RESULT_OK) {
                file_uri = data.getData();

                imageViewPost.setImageURI(file_uri);

                try {
                    // The picked image is decoded to a bitmap so it can be re-encoded at quality
                    // 25 for upload.
                    bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), file_uri);
                    enkodeBitmap(bitmap, 25);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == Camera.REQUEST_TAKE_PHOTO) {
            if (requestCode == Camera.REQUEST_TAKE_PHOTO) {
                Log.d("camera", String.valueOf(requestCode));
                // For the camera code the picture is judged only by whether getCameraBitmap
                // returns a bitmap; null means no picture was taken.
                bitmap = camera.getCameraBitmap();
                if (bitmap != null) {
                    imageViewPost.setImageBitmap(bitmap);
                    // Re-encoded at quality 25 on top of the camera's own compression of 50.
                    enkodeBitmap(bitmap, 25);

                    Log.d("gambar", bitmap.toString());
                } else {
                    Toast.makeText(this, "Picture not taken!", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    private void addPost(final String konten, final String latitude, final String longitude, final String username, final String nama) {
        // Not cancelable, so the user waits until one of the listeners dismisses it.
        progressDialog = ProgressDialog.show(this, "Kirim data...", "Mohon tunggu...", false, false);

        StringRequest postRequest = new StringRequest(Request.Method.POST, ConfigService.POST_ADD_SAPAWARGA,
          new Response.Listener<String>() {
              @Override
              public void onResponse(String response) {
                  // Marks the post as sent so back and Up later finish without asking.
                  cekStatusPost = true;
                  progressDialog.dismiss();
                  ActionDialog.actionDialogFinish (R.drawable.ic_info, PostingActivity.this, "Informasi", R.string.sukses_kirim);
                  Log.d("succes", "message:" + response.toString());

              }
          },
          new Response.ErrorListener() {
              @Override
              public void onErrorResponse(VolleyError error) {
                  Log.d("anu", "message:" + error.toString());
                  // On failure only the dialog goes away; cekStatusPost stays false and the form
                  // can be sent again.
                  progressDialog.dismiss();
              }
          }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("konten", konten);
                params.put("username", username);
                params.put("latitude", latitude);
                params.put("longitude", longitude);
                params.put("foto", encode_string);
                params.put("nama", nama);

                return params;
            }
        };
        // 15000 ms initial timeout with Volley's default retry count and backoff factor.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new request queue is created on every send.
        Volley.newRequestQueue(this).add(postRequest);
    }

    /**
     * img_quality runs from 0 to 100; each call replaces encode_string, so the last picked image
     * is the one sent.
     */
    private void enkodeBitmap(Bitmap bitmap, int img_quality) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, img_quality, byteArrayOutputStream);
        // Base64.DEFAULT inserts line breaks into long output.
        encode_string = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
        Log.i("Isi fotonya", encode_string);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up and back share cekPost so unsent input is not dropped without asking.
        this.cekPost();
        return true;
    }

    @Override
    public void onBackPressed() {
        this.cekPost();
    }

    private void cekPost() {
        // After a successful send the form closes directly; otherwise questionDialog asks first.
        if (cekStatusPost == true) {
            this.finish();
        }else{
            ActionDialog.questionDialog(this, "Informasi", "Apakah anda akan keluar dari form ini?");
        }
    }

    /**
     * Title comes from the "kategori" extra passed in by onCreate.
     */
    private void setupActionBar (String jdl) {
        ActionBar actionBar = getSupportActionBar() ;
        actionBar.setDisplayUseLogoEnabled(false) ;
        actionBar.setTitle(jdl);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
    }

    /**
     * Coordinates in this class come from getLokasi; this callback leaves them unchanged.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {
        longitude = String.valueOf(location.getLongitude());
        latitude = String.valueOf(location.getLatitude());
    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }
}
