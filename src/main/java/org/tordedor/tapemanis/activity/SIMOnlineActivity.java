/*
 * Form for requesting a SIM renewal: it prefills name, address and phone from the "myloginapp"
 * preferences, checks that all four fields are filled, asks for confirmation and POSTs them with
 * the stored username to ConfigService.URL_ADD_SIM. The text fields are copied into shared fields
 * by kirimData and read by the dialog's "Ya" callback, so they must be read before the dialog is
 * shown. A successful send shows a finishing dialog and asks FragmentListSIM to refresh; a failure
 * shows the error as a toast and keeps the form.
 */
package org.tordedor.tapemanis.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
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

import java.util.HashMap;
import java.util.Map;

import org.tordedor.tapemanis.R;
import org.tordedor.tapemanis.config.ConfigService;
import org.tordedor.tapemanis.fragment.FragmentListSIM;
import org.tordedor.tapemanis.utility.ActionDialog;

public class SIMOnlineActivity extends AppCompatActivity {

    /**
     * Shared between kirimData, the confirm dialog and addPermohonanSIM; username comes only from
     * preferences and is never edited here.
     */
    String nama, alamat, hp, ktp, username, pesan;

    @BindView(R.id.buttonKirim) Button buttonKirim;
    @BindView(R.id.editTextNama) EditText editTextNama;
    @BindView(R.id.editTextAlamat) EditText editTextAlamat;
    @BindView(R.id.editTextHp) EditText editTextHp;
    @BindView(R.id.editTextKTP) EditText editTextKTP;

    ProgressDialog loading = null;
    private RequestQueue requestQueue;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sim_add);
        ButterKnife.bind(this);
        // One queue for the life of the activity, reused by every send.
        requestQueue = Volley.newRequestQueue(this);

        this.setupActionBar () ;

        SharedPreferences sharedPreferences = getSharedPreferences("myloginapp",
          MODE_PRIVATE);
        // Missing keys give empty strings, so an empty field is caught by the check in kirimData;
        // the KTP field is never prefilled.
        alamat = sharedPreferences.getString("alamat", "");
        hp = sharedPreferences.getString("hp", "");
        nama = sharedPreferences.getString("nama", "");
        username = sharedPreferences.getString("username","");

        editTextNama.setText(nama);
        editTextAlamat.setText(alamat);
        editTextHp.setText(hp);
    }

    @OnClick(R.id.buttonKirim)
    void kirimData () {
        // The current text replaces the preference values, so the user's edits are what gets sent.
        nama = editTextNama.getText().toString() ;
        alamat = editTextAlamat.getText().toString() ;
        hp = editTextHp.getText().toString() ;
        ktp = editTextKTP.getText().toString();

        // Any one empty field shows a warning and stops before the dialog.
        if (nama.isEmpty() || alamat.isEmpty() || hp.isEmpty() || ktp.isEmpty()) {
            ActionDialog.actionDialog (R.drawable.ic_warning_black_24dp, this, "Peringatan", R.string.data_tidak_lengkap);
        } else {
            dialogKirimSIM();
        }
    }

    private void dialogKirimSIM () {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this) ;
        dialog.setTitle("Informasi") ;
        dialog.setIcon(R.drawable.ic_info);
        dialog.setMessage("Kirim data?") ;
        dialog.setPositiveButton("Ya", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Uses the values kirimData copied just before the dialog was shown.
                addPermohonanSIM(ktp, alamat, hp, nama, username);
            }
        });

        dialog.setNegativeButton("Tidak", new DialogInterface.OnClickListener() {
            // "Tidak" only closes the dialog, leaving the form as it is.
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        dialog.create().show();
    }

    private void addPermohonanSIM (final String ktp, final String alamat, final String hp, final String nama, final String username) {
        // Not cancelable, so it stays until one of the listeners dismisses it.
        loading = ProgressDialog.show(this, "Kirim data...", "Mohon tunggu...", false, false);
        StringRequest postRequest = new StringRequest(Request.Method.POST, ConfigService.URL_ADD_SIM,
          new Response.Listener<String>() {
              @Override
              public void onResponse(String response) {
                  loading.dismiss();
                  pesan = "Permohonan SIM Berhasil Terkirim" ;
                  ActionDialog.actionDialogFinish (R.drawable.ic_info, SIMOnlineActivity.this, "Informasi", R.string.sukses_kirim);
                  Log.d("berhasil", "message:" + response.toString());
                  // Refreshes the shared FragmentListSIM instance so the new request appears in
                  // its list.
                  FragmentListSIM.fragmentListSIM.onRefresh();
              }
          },
          new Response.ErrorListener() {
              @Override
              public void onErrorResponse(VolleyError error) {
                  loading.dismiss();
                  Log.d("Eror", "message:" + error.toString());
                  // The raw Volley error text is shown to the user; the form stays filled for
                  // another try.
                  Toast.makeText(SIMOnlineActivity.this, error.toString(), Toast.LENGTH_LONG).show();
              }
          }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("ktp", ktp);
                params.put("alamat",alamat);
                params.put("hp",hp);
                params.put("nama",nama);
                params.put("username",username);
                return params;
            }
        };
        // 15000 ms initial timeout with Volley's default retry count and backoff factor.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(postRequest);
    }

    private void setupActionBar () {
        ActionBar actionBar = getSupportActionBar() ;
        actionBar.setTitle("Permohonan Perpanjangan SIM");
        actionBar.setDisplayUseLogoEnabled(false) ;
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up closes the form at once with no confirmation, whatever has been typed.
        finish();
        return true;
    }

}
