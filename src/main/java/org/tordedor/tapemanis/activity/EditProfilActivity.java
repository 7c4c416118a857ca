/*
 * Lets the user edit the name, phone, ID number and address stored in the "myloginapp" preferences
 * and posts them to the server. onCreate fills the fields and loads the photo with Glide. The
 * toolbar's done item checks that all four fields are filled, then editPengguna sends a form POST.
 * Only a successful response makes getShareEdit write the new values back to preferences; on error
 * nothing local changes.
 */
package org.tordedor.tapemanis.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.mindorks.paracamera.Camera;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import org.tordedor.tapemanis.R;
import org.tordedor.tapemanis.config.ConfigService;
import org.tordedor.tapemanis.utility.ActionDialog;

public class EditProfilActivity extends AppCompatActivity {
    @BindView(R.id.editTextNama)
    EditText editTextNama;
    @BindView(R.id.editTextHP)
    EditText editTextHP;
    @BindView(R.id.editTextKTP)
    EditText editTextKTP;
    /**
     * Bound as a TextView even though it is edited like the others; only setText and getText are
     * used on it.
     */
    @BindView(R.id.editTextAlamat)
    TextView editTextAlamat;
    @BindView(R.id.itemImageProfil)
    CircleImageView itemImageProfil;
    /**
     * Read from preferences and sent as the key for the user; this screen never changes it.
     */
    String username;
    String nama;
    String hp;
    String alamat;
    String ktp;
    String tglLahir;
    private RequestQueue requestQueue;
    private String foto;
    private Uri file_uri;
    CharSequence[] items = {"Camera", "Galery"};
    private Bitmap bitmap;
    private String cekAmbilGambar = "";
    private String encode_string = "";
    boolean cekFoto = false;
    private Camera camera;
    ProgressDialog progressDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_pengguna);
        ButterKnife.bind(this);
        setupActionBar("Edit Profil");

        // A missing key falls back to "Not Available". That text then appears in the field and is
        // submitted unchanged if the user saves without editing it.
        SharedPreferences sharedpreferences = getSharedPreferences("myloginapp", Context.MODE_PRIVATE);
        username = sharedpreferences.getString("username", "Not Available");
        nama = sharedpreferences.getString("nama", "Not Available");
        hp = sharedpreferences.getString("hp", "Not Available");
        alamat = sharedpreferences.getString("alamat", "Not Available");
        ktp = sharedpreferences.getString("ktp", "Not Available");
        tglLahir = sharedpreferences.getString("tanggal_lahir", "Not Available");
        foto = sharedpreferences.getString("foto", "Not Available");

        editTextNama.setText(nama);
        editTextHP.setText(hp);
        editTextKTP.setText(ktp);
        editTextAlamat.setText(alamat);
        Glide.with(this).load(foto).into(itemImageProfil);
        requestQueue = Volley.newRequestQueue(this);
    }

    public void setupActionBar(String title) {
        android.support.v7.app.ActionBar ab = getSupportActionBar();
        ab.setDisplayUseLogoEnabled(false);
        ab.setTitle(title);
        ab.setDisplayShowTitleEnabled(true);
        ab.setDisplayShowHomeEnabled(true);
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setHomeButtonEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_edit_profil, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the done item is handled here. Every item, including this one, still reaches super,
        // whose result is returned.
        if (item.getItemId() == R.id.navigation_selesai_edit) {
            String nm = editTextNama.getText().toString();
            String hp = editTextHP.getText().toString();
            String ktp = editTextKTP.getText().toString();
            String alamat = editTextAlamat.getText().toString();
            // Checks only for empty strings, so a value made only of spaces passes.
            if (nm.equals("") || hp.equals("") || alamat.equals("") || ktp.equals("")) {
                ActionDialog.actionDialog(R.drawable.ic_warning_black_24dp, this, "Peringatan!",
                        R.string.data_tidak_lengkap);
            } else {
                editPengguna(nm, hp, alamat, username, ktp);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The empty-hp check repeats one the caller already made, so calls from onOptionsItemSelected
     * always reach the request branch.
     */
    private void editPengguna(String nama, String hp, String alamat, String username, String ktp) {
        if (hp.equals("")) {
            ActionDialog.actionDialog(R.drawable.ic_warning_black_24dp, this, "Peringatan!",
                    R.string.data_tidak_lengkap);
        } else {
            // The dialog is neither indeterminate nor cancelable and is dismissed in both
            // listeners, so the user waits until Volley delivers a result.
            progressDialog = ProgressDialog.show(this, "Uploading...", "Wait...", false, false);
            StringRequest stringRequest = new StringRequest(Request.Method.POST, ConfigService.EDIT_PENGGUNA,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            getShareEdit(nama, hp, alamat, ktp);
                            ActionDialog.actionDialog(R.drawable.ic_info, EditProfilActivity.this, "Informasi",
                                    R.string.data_disimpan);
                            progressDialog.dismiss();
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.d("error", error.toString());
                            progressDialog.dismiss();
                        }
                    }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("nama", nama);
                    params.put("hp", hp);
                    params.put("alamat", alamat);
                    params.put("username", username);
                    params.put("ktp", ktp);
                    return params;
                }
            };

            // Sets a 15000 ms initial socket timeout and keeps Volley's default retry count and
            // backoff multiplier.
            int socketTimeout = 15000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            stringRequest.setRetryPolicy(policy);
            requestQueue.add(stringRequest);
        }
    }

    private void getShareEdit(String nama, String hp, String alamat, String ktp) {
        SharedPreferences sharedpreferences = getSharedPreferences("myloginapp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        // Also re-asserts the logged-in flag. commit writes synchronously, so the new values are
        // stored before the info dialog is dismissed.
        editor.putBoolean("loggedin", true);
        editor.putString("nama", nama);
        editor.putString("hp", hp);
        editor.putString("alamat",alamat);
        editor.putString("ktp", ktp);
        editor.commit();
    }
}
