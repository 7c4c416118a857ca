/*
 * Collects a title, a description, a date, a photo and GPS coordinates, then posts them with the
 * username and category stored at login to a server endpoint, showing the outcome in a dialog.
 * onCreate reads the stored login values, makes a first location attempt and wires the date
 * picker, the camera/gallery chooser and the send button. A chosen photo comes back through
 * onActivityResult into the shared bitmap field. The send button checks the text fields, then the
 * location, then the bitmap, and only then calls addKegiatan. addKegiatan's background task
 * compresses and Base64-encodes the bitmap, posts every field through RequestHandler and reports
 * the reply through actionDialog.
 */
package org.tordedor.tapemanis.fragment;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;

import org.tordedor.tapemanis.R;
import org.tordedor.tapemanis.config.ConfigService;
import org.tordedor.tapemanis.utility.GPSTracker;
import org.tordedor.tapemanis.utility.PermissionUtility;
import org.tordedor.tapemanis.utility.RequestHandler;

public class FragmentKegiatan extends AppCompatActivity {

    private Button btnTanggal, btnKirim;
    private EditText txtJudul, txtKeterangan, txtTanggal;
    private ImageView img;

    private int mYear, mMonth, mDay;

    /**
     * Request code for the camera intent; the gallery intent uses the literal 0, and
     * onActivityResult tells the two apart by these values.
     */
    private static final int PICK_FROM_CAMERA = 1;

    private Uri file_uri;
    private String encode_string;
    private Bitmap bitmap;

    String xusername;
    String xjudul;
    String xketerangan;
    String xtanggal;
    String kategori;

    GPSTracker gps;
    Location location;
    /**
     * An empty string means no coordinates yet; the send button checks for this and retries
     * getLokasi instead of sending.
     */
    String Latitude = "";
    String Longitude = "";
    String pesan;
    String path = null;
    ProgressDialog loading = null;

    CharSequence[] items = {"Kamera", "Galeri"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_kegiatan);
        setupActionBar();

        // Same preference file that FragmentListBPKB reads; a missing key yields "Not Available",
        // which is later sent to the server unchanged.
        SharedPreferences preferences = getSharedPreferences("myloginapp", Context.MODE_PRIVATE);
        kategori = preferences.getString("kategori", "Not Available");
        xusername = preferences.getString("username", "Not Available");

        // A location is requested once at start-up, so the coordinates are usually ready by the
        // time the user sends.
        PermissionUtility.cekGPS(this);
        getLokasi();

        txtTanggal = findViewById(R.id.editTextTanggal);
        txtJudul = findViewById(R.id.editTextKegiatan);
        txtKeterangan = findViewById(R.id.editTextKeterangan);
        btnTanggal = findViewById(R.id.buttonTanggal);
        btnTanggal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Process to get Current Date
                final Calendar c = Calendar.getInstance();
                // The picker opens on today's date, taken from a fresh Calendar on each click.
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);


                // Launch Date Picker Dialog
                DatePickerDialog dpd = new DatePickerDialog(FragmentKegiatan.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // Display Selected date in textbox
                                txtTanggal.setText(year + "-"
                                        + (monthOfYear + 1) + "-" + dayOfMonth);

                            }
                        }, mYear, mMonth, mDay);
                dpd.show();
            }
        });

        img = findViewById(R.id.imageView);

        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(FragmentKegiatan.this);
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index into items, so 0 is the first entry (camera) and 1
                        // the second (gallery); reordering items requires changing these cases.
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
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        });

        btnKirim = findViewById(R.id.buttonKirim);
        btnKirim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    xjudul = txtJudul.getText().toString();
                    xketerangan = txtKeterangan.getText().toString();
                    xtanggal = txtTanggal.getText().toString();

                    // Only exact empty strings are rejected; text made only of spaces passes this
                    // check.
                    if(xketerangan.equals("") || xjudul.equals("") || xtanggal.equals("")){
                        pesan="Data Belum Lengkap";
                        actionDialog(pesan);
                    }else{
                        // With no coordinates the click only retries the location lookup and shows
                        // no message, so the user must tap send again once a fix exists.
                        if(Latitude.equals("") || Longitude.equals("")){
                            getLokasi();
                        }else{
                            // The photo is checked last, after the text fields and the location,
                            // so at most one message is shown per click.
                            if(bitmap == null){
                                pesan="Foto Masih Kosong";
                                actionDialog(pesan);
                            }else{
                                try {
                                    addKegiatan(xjudul, xketerangan, xtanggal, xusername, kategori, Latitude, Longitude);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        });

    }

    /**
     * Parameters are final so the local AsyncTask class can capture them; the bitmap is read from
     * the field when the background work runs, not when this is called.
     */
    private void addKegiatan(final String judul, final String isiKegiatan, final String tgl, final String username, final String kategori, final String lati, final String longi){
        class AddKegiatan extends AsyncTask<Void,Void,String> {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Non-cancelable progress dialog stored in the shared field so onPostExecute can
                // dismiss it.
                loading = ProgressDialog.show(FragmentKegiatan.this,"Kirim data...","Mohon tunggu...",false,false);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                loading.dismiss();
                // Only a reply exactly equal to "Success" counts as sent; any other text selects
                // the failure message.
                pesan = s.equals("Success") ? "Kegiatan Berhasil Terkirim" : "Kegiatan Gagal Terkirim";
                actionDialog(pesan);
            }

            @Override
            protected String doInBackground(Void... v) {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

                // Compression runs off the main thread; quality 50 trades image detail for a
                // smaller upload.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream);

                // Base64.DEFAULT inserts line breaks into the encoded text, so the server receives
                // a multi-line string.
                encode_string=Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);

                HashMap<String, String> params = new HashMap<>();

                params.put("foto", encode_string);
                params.put("kegiatan", judul);
                params.put("keterangan", isiKegiatan);
                params.put("tanggal", tgl);
                params.put("kategori", kategori);
                params.put("latitude", lati);
                params.put("longitude", longi);
                params.put("username", username);


                // The reply string returned here is what onPostExecute receives on the main
                // thread.
                return new RequestHandler().sendPostRequest(ConfigService.URL_ADD_KEGIATAN,params);
            }
        }
        new AddKegiatan().execute();
    }

    private void actionDialog(String str_pesan){
        AlertDialog.Builder builder = new AlertDialog.Builder(FragmentKegiatan.this);
        builder.setMessage(str_pesan);
        // The OK button has an empty handler; the dialog closes on its own when it is pressed.
        builder.setNeutralButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

            }
        });
        builder.show();
    }

    public void getFromCamera(){
        // Without camera permission this only asks for it; the user must pick the camera again
        // after granting.
        if (PermissionUtility.isCameraAllowed(this)) {
            Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // resolveActivity returns null when no app can take pictures, in which case nothing
            // happens.
            if (i.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(i, PICK_FROM_CAMERA);
            }
        } else {
            PermissionUtility.requestCameraPermission(this);
        }
    }

    public void getFromGalery(){
        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Request code 0 routes the result to the first case of onActivityResult.
        startActivityForResult(i, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode)
        {
            case 0:
                if(resultCode==RESULT_OK){
                    // The preview is set from the URI before decoding; if decoding throws
                    // IOException the image is shown but bitmap keeps its earlier value, possibly
                    // null.
                    file_uri = data.getData();
                    img.setImageURI(file_uri);

                    try {
                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(),file_uri);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                break;

            case PICK_FROM_CAMERA:
                if (requestCode == PICK_FROM_CAMERA && resultCode == RESULT_OK) {
                    Bundle extras = data.getExtras();
                    // Without an output URI the camera app returns only a small thumbnail bitmap
                    // in the "data" extra, and that thumbnail is what gets uploaded.
                    bitmap = (Bitmap) extras.get("data");
                    img.setImageBitmap(bitmap);
                }

                break;
        }
    }


    public void getLokasi(){
        try {
            // A new tracker is created on every call, so each retry queries the location afresh.
            gps = new GPSTracker(this);

            if(gps.canGetLocation()){
                // Coordinates become strings with String.valueOf, e.g. -6.2 becomes "-6.2", and
                // are sent to the server in that form.
                Longitude = String.valueOf(gps.getLongitude());
                Latitude = String.valueOf(gps.getLatitude());
            }else{

                // Can't get location.
                // GPS or network is not enabled.
                // Ask user to enable GPS/network in settings.
                gps.showSettingsAlert();
            }
        }catch(Throwable e){
            // Any failure leaves Latitude and Longitude as they were, which keeps the send button
            // retrying.
            e.printStackTrace();
        }
    }


    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setTitle("Berita dan Kegiatan");
    }

}
